/*
 * Loads the home pick page into a grid list. The first loadData builds the pick adapter, its span
 * lookup and the float counter. Every loadData, first or pulled, then fetches home/pick and gives
 * its modules and pick goods to that adapter. Both success and failure end the swipe refresh.
 */
package com.melnetec.shoppingguide.page.index.home.presenter;

import com.google.gson.reflect.TypeToken;
import com.melnetec.shoppingguide.network.ApiClient;
import com.melnetec.shoppingguide.page.index.home.RecyclerViewProvider;
import com.melnetec.shoppingguide.page.index.home.adapter.HomePickAdapter;
import com.melnetec.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.melnetec.shoppingguide.page.index.home.bean.HomePickGoods;
import com.melnetec.shoppingguide.ui.widget.FloatButtonHelper;

import java.util.List;

public class PickPresenterImpl implements PickPresenter {

    /**
     * The pick page as the server sends it.
     */
    static class PickPage {
        /**
         * Holds the home/pick response as read through the TypeToken. modules and pick are handed
         * to the adapter as they arrive.
         */
        List<HomePageModulesListBean> modules;
        HomePickGoods pick;
    }

    private final RecyclerViewProvider view;
    private FloatButtonHelper floatButton;

    public PickPresenterImpl(RecyclerViewProvider view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
        // floatButton exists only after the first loadData, so earlier positions are dropped.
        if (floatButton != null) {
            floatButton.showPosition(position, view.getRecyclerView());
        }
    }

    @Override
    public void loadData() {
        // The null-adapter check makes this setup run once; pulls reuse the same adapter and
        // counter.
        if (view.getRecyclerView().getAdapter() == null) {
            HomePickAdapter adapter = new HomePickAdapter(view.getHostActivity());
            // The span lookup comes from the adapter and is set before the adapter is attached.
            view.getGridLayoutManager().setSpanSizeLookup(adapter.spanSizeLookup());
            view.getRecyclerView().setAdapter(adapter);
            floatButton = new FloatButtonHelper(view.getFloatButtonLayout(), view.getFloatBtnNumLayout(), view.getFloatCurrentNumText(),
                    view.getFloatTotalNumText(), view.getFloatToTopLayout());
            floatButton.attach(view.getRecyclerView());
        }
        ApiClient.get(view.getHostActivity(), "home/pick", new TypeToken<PickPage>() {
        }.getType(), new ApiClient.Callback<PickPage>() {
            @Override
            public void onSuccess(PickPage page) {
                view.getSwipeLayout().setRefreshing(false);
                ((HomePickAdapter) view.getRecyclerView().getAdapter()).updateData(page.modules, page.pick);
            }

            @Override
            public void onError(Exception e) {
                view.getSwipeLayout().setRefreshing(false);
            }
        });
    }
}
