/*
 * Builds the NINE tab from the nine/categories list. Each category becomes a goods-list page whose
 * path carries its cid, and the pager, the tabs and the navigation list are all bound to the same
 * pager. loadData either does that first build or refreshes only the page on screen.
 */
package com.melnetec.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.melnetec.shoppingguide.model.db.Today_Classify;
import com.melnetec.shoppingguide.network.ApiClient;
import com.melnetec.shoppingguide.page.index.GoodsListPageFragment;
import com.melnetec.shoppingguide.page.index.nine.IndexNineView;
import com.melnetec.shoppingguide.ui.adapter.TitledPagerAdapter;
import com.melnetec.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class IndexNinePresenter implements IndexNinePresenterApi {

    private final IndexNineView view;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    @Override
    public void loadPage(final int type) {
        // The loading view is shown and the error view hidden before each fetch, retries included.
        view.getLinearLoading().setVisibility(View.VISIBLE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        // The listener is rebound on each call so a retry repeats the same type. type is used for
        // nothing else.
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage(type);
            }
        });
        ApiClient.get(view.getAttachedActivity(), "nine/categories", new TypeToken<List<Today_Classify>>() {
        }.getType(), new ApiClient.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> categories) {
                view.getLinearLoading().setVisibility(View.GONE);
                List<Fragment> pages = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                for (Today_Classify category : categories) {
                    // For example, cid 7 gives the page path "nine/goods?cid=7".
                    pages.add(GoodsListPageFragment.newInstance("nine/goods?cid=" + category.getCid()));
                    titles.add(category.getName());
                }
                ViewPager pager = view.getViewPager();
                pager.setAdapter(new TitledPagerAdapter(view.getPageFragmentManager(), pages, titles));
                view.getCustomTabLayout().setViewPager(pager);
                // the layout makes the navigation list an indicator of the pager
                ((RecyclerIndicatorView) view.getRecyclerNineNewNavigation()).setViewPager(pager);
            }

            @Override
            public void onError(Exception e) {
                view.getLinearLoading().setVisibility(View.GONE);
                view.getLinearErrorReload().setVisibility(View.VISIBLE);
                // Only this error path ends the swipe refresh.
                view.getSwipeToLoadLayout().setRefreshing(false);
            }
        });
    }

    @Override
    public void loadData() {
        ViewPager pager = view.getViewPager();
        // No adapter means the categories never loaded, so a pull does the full build, and 70001
        // matters only for its retry. Otherwise the page at the current index is refreshed. The
        // cast holds because loadPage builds only GoodsListPageFragment pages.
        if (pager.getAdapter() == null) {
            loadPage(70001);
        } else {
            ((GoodsListPageFragment) ((TitledPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())).refresh();
        }
    }
}
