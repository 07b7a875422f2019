/*
 * Drives one category's goods list. initList sets up an empty goods adapter, the float counter and
 * back-to-top helper, and a GoodsListLoader wired to the view's loading, error, reload, empty and
 * swipe views. requestData then fetches the category's goods through that loader. initList must
 * run before requestData, since loader stays null until then.
 */
package com.melnetec.shoppingguide.page.rank.presenter;

import com.melnetec.shoppingguide.model.NormGoodsBean;
import com.melnetec.shoppingguide.page.rank.SnapUpListView;
import com.melnetec.shoppingguide.ui.adapter.NormGoodsAdapter;
import com.melnetec.shoppingguide.ui.widget.FloatButtonHelper;
import com.melnetec.shoppingguide.ui.widget.GoodsListLoader;

import java.util.ArrayList;
import java.util.List;

public class SnapUpListPresenterImpl implements SnapUpListPresenter {

    private final SnapUpListView view;
    private GoodsListLoader loader;
    private FloatButtonHelper floatButton;

    public SnapUpListPresenterImpl(SnapUpListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        if (floatButton != null) {
            floatButton.showPosition(position, view.getRecyclerView());
        }
    }

    @Override
    public void initList() {
        // The list starts empty, and the loader fills it once data arrives.
        view.getRecyclerView().setAdapter(new NormGoodsAdapter(view.getHostActivity(), new ArrayList<NormGoodsBean>()));
        floatButton = new FloatButtonHelper(view.getFloatBtnLayout(), view.getFloatNumLayout(),
                view.getCurrentNumView(), view.getTotalNumView(), view.getToTopLayout());
        floatButton.attach(view.getRecyclerView());
        loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(), view.getLoadingLayout(),
                view.getErrorLayout(), view.getErrorReloadButton(), view.getEmptyView())
                .setSwipeLayout(view.getSwipeLayout())
                .setListener(new GoodsListLoader.Listener() {
                    @Override
                    public void onLoaded(List<NormGoodsBean> goods) {
                        // a pull may refresh the list once it has been loaded
                        view.getSwipeLayout().setRefreshEnabled(true);
                    }
                });
    }

    @Override
    public void requestData(int type) {
        String path = "rank/goods?cid=" + view.getCid();
        // 70001 is the pull-to-refresh code, and any other value, 70004 included, does a plain
        // load. Both use the same path; for example, cid 12 gives rank/goods?cid=12.
        if (type == 70001) {
            loader.refresh(path);
        } else {
            loader.load(path);
        }
    }
}
