/*
 * One pager page that loads the goods at the path given to newInstance. Loading waits for
 * lazyLoad, which acts only when the page is visible and its view exists and the recycler still
 * has no adapter. Setting the adapter there marks the page as started, so a page loads only once.
 * The float button views and the swipe layout come from the parent tab's static members, chosen by
 * whether the parent is the NINE fragment.
 */
package com.melnetec.shoppingguide.page.index;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.model.NormGoodsBean;
import com.melnetec.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.melnetec.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.melnetec.shoppingguide.ui.adapter.NormGoodsAdapter;
import com.melnetec.shoppingguide.ui.fragment.base.BaseFragment;
import com.melnetec.shoppingguide.ui.widget.FloatButtonHelper;
import com.melnetec.shoppingguide.ui.widget.GoodsListLoader;
import com.melnetec.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.ArrayList;

/**
 * A page of the DDQ or the NINE tab's pager: the goods at a server path, loaded when the page is
 * first shown, with the float button of the tab that holds it. On the NINE tab a pull refreshes
 * the shown page.
 */
public class GoodsListPageFragment extends BaseFragment {

    private static final String ARG_PATH = "path";

    private RecyclerView recyclerView;
    private GoodsListLoader loader;

    /**
     * The path goes into the arguments, which the framework keeps when it re-creates the fragment.
     */
    public static GoodsListPageFragment newInstance(String path) {
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        GoodsListPageFragment fragment = new GoodsListPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_list_page, container, false);
    }

    @Override
    protected void initView() {
        recyclerView = rootView.findViewById(R.id.recycler_goods_page);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        recyclerView.addItemDecoration(new SpaceItemDecoration(hostActivity, 10014, 5));
        loader = new GoodsListLoader(hostActivity, recyclerView, rootView.findViewById(R.id.linear_loading),
                rootView.findViewById(R.id.linear_error_reload), rootView.findViewById(R.id.btn_error_reload),
                rootView.findViewById(R.id.tv_goods_page_empty));
        // The flag is set before lazyLoad runs, so a page that is already visible loads right
        // away.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // A missing adapter means the page has not loaded yet. The adapter is set before the load
        // starts, so a second call does nothing.
        if (isVisibleToUser && isViewCreated && recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(new NormGoodsAdapter(hostActivity, new ArrayList<NormGoodsBean>()));
            // Any parent other than the NINE fragment takes the DDQ tab's float views.
            boolean nine = getParentFragment() instanceof IndexNineNewFragment;
            // The current and total number views are found inside this layout.
            LinearLayout numLayout = nine ? IndexNineNewFragment.getLinearFloatBtnNum() : IndexDdqNewFragment.getFloatNumLayout();
            new FloatButtonHelper(nine ? IndexNineNewFragment.getRelativeFloatBtn() : IndexDdqNewFragment.getFloatBtnLayout(), numLayout,
                    numLayout.findViewById(R.id.tv_float_btn_num_current),
                    numLayout.findViewById(R.id.tv_float_btn_num_total),
                    nine ? IndexNineNewFragment.getLinearFloatBtnToTop() : IndexDdqNewFragment.getFloatToTopLayout()).attach(recyclerView);
            if (nine) {
                // Only NINE pages get the swipe layout, so only they take pull-to-refresh.
                loader.setSwipeLayout(IndexNineNewFragment.swipeToLoadLayout);
            }
            loader.load(getArguments().getString(ARG_PATH));
        }
    }

    /**
     * Loads the page's goods again, keeping them shown meanwhile.
     */
    public void refresh() {
        // Needs the loader from initView; getArguments is non-null for pages built by newInstance.
        loader.refresh(getArguments().getString(ARG_PATH));
    }
}
