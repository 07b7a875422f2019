/*
 * Drives one category's goods list. init builds an empty goods adapter, the float counter, and a
 * loader bound to the list and its loading, error, retry and swipe views. loadData fixes the
 * category's path, and request adds the current sort order and hands the result to the loader. The
 * calls must come in that order, because request reads both loader and path.
 */
package com.melnetec.shoppingguide.page.index.home.presenter;

import com.melnetec.shoppingguide.model.NormGoodsBean;
import com.melnetec.shoppingguide.page.index.home.GoodsListViewProvider;
import com.melnetec.shoppingguide.ui.adapter.NormGoodsAdapter;
import com.melnetec.shoppingguide.ui.widget.FloatButtonHelper;
import com.melnetec.shoppingguide.ui.widget.GoodsListLoader;
import com.melnetec.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.ArrayList;

public class CategoryPresenterImpl implements CategoryPresenter {

    private final GoodsListViewProvider view;
    private FloatButtonHelper floatButton;
    private GoodsListLoader loader;
    /**
     * Set by loadData. For example, category 12 gives "category/goods?cid=12", and with order
     * "price" request asks for "category/goods?cid=12&sort=price".
     */
    private String path;

    public CategoryPresenterImpl(GoodsListViewProvider view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
        // floatButton is null until init runs, so any position reported before then is dropped.
        if (floatButton != null) {
            floatButton.showPosition(position, view.getRecyclerView());
        }
    }

    @Override
    public void init() {
        view.getRecyclerView().setAdapter(new NormGoodsAdapter(view.getHostActivity(), new ArrayList<NormGoodsBean>()));
        floatButton = new FloatButtonHelper(view.getFloatButtonLayout(), view.getFloatBtnNumLayout(), view.getFloatCurrentNumText(),
                view.getFloatTotalNumText(), view.getFloatToTopLayout());
        floatButton.attach(view.getRecyclerView());
        loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(), view.getLoadingLayout(),
                view.getErrorReloadLayout(), view.getRetryButton(), null).setSwipeLayout(view.getSwipeLayout());
        view.getOrderByView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChanged(String order) {
                // A new order always starts a fresh load rather than a refresh. request reads the
                // order again itself.
                request(70002);
            }
        });
    }

    @Override
    public void loadData() {
        path = "category/goods?cid=" + view.getCategoryId();
    }

    @Override
    public void request(int type) {
        String orderedPath = path + "&sort=" + view.getOrderByView().getOrder();
        // 70001 refreshes; every other value, 70002 included, loads.
        if (type == 70001) {
            loader.refresh(orderedPath);
        } else {
            loader.load(orderedPath);
        }
    }
}
