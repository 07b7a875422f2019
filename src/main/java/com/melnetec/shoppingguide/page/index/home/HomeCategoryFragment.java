/*
 * Shows one product category of the home page as a two-column grid with pull-to-refresh, and hands
 * its views to a CategoryPresenter that does the loading. newInstance stores the category id and
 * name as arguments, and initContentView reads them back while inflating the layout. onCreateView
 * binds the views, and initView sets up the grid before calling lazyLoad itself, so a page that is
 * already visible loads there. onVisible and onInvisible open and close the page-view statistics
 * under the category name.
 */
package com.melnetec.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.page.index.home.presenter.CategoryPresenter;
import com.melnetec.shoppingguide.page.index.home.presenter.CategoryPresenterImpl;
import com.melnetec.shoppingguide.ui.fragment.base.BaseFragment;
import com.melnetec.shoppingguide.ui.widget.GoodsListOrderByView;
import com.melnetec.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.melnetec.shoppingguide.util.PageStatistics;
import com.melnetec.shoppingguide.util.common.LogUtil;
import com.melnetec.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

public class HomeCategoryFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, GoodsListViewProvider {
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    private GridLayoutManager layoutManager;
    private CategoryPresenter presenter;
    /**
     * These stay empty unless the arguments carry a non-empty value. categoryId reaches the
     * presenter through getCategoryId, and categoryName labels the statistics.
     */
    private String categoryId = "";
    private String categoryName = "";

    /**
     * Both values are stored as strings. An ID of 12 becomes "12". A null categoryName becomes the
     * text "null", which initContentView will accept because it is not empty.
     */
    public static HomeCategoryFragment newInstance(String categoryName, int categoryId) {
        Bundle args = new Bundle();
        args.putString("category_id", "" + categoryId);
        args.putString("category_name", "" + categoryName);
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page-end events go out only when isPageStarted is set, so an end is never sent without a
        // start being marked.
        if (!isPageStarted)
            return;
        StatAgent.onPageEnd();
        StatService.onPageEnd(hostActivity.getApplicationContext(), categoryName);
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be set. By the time this guard passes, presenter must already exist from
        // initPresenter, or the calls below fail on null.
        if (!isVisibleToUser || !isViewCreated) {
            return;
        }
        // Position 1 is the default; the else branch replaces it with the last visible item when
        // the list already has data.
        presenter.setPosition(1);
        // No adapter yet means this is the first load: the presenter is initialised, loads its
        // data, then sends the initial request. When an adapter already exists the list is not
        // reloaded and only the scroll position is passed on; for example, rows showing through
        // item 17 give setPosition(17).
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.init();
            presenter.loadData();
            // initial load request
            presenter.request(70002);
        } else {
            presenter.setPosition(layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    protected void initView() {
        // Each row holds two columns. The spacing decoration gets the application context rather
        // than the activity.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        SpaceItemDecoration decoration =
                new SpaceItemDecoration(getActivity().getApplicationContext(), 10005, 5);
        recyclerGoodsList.addItemDecoration(decoration);
        // From here on, refresh gestures reach onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The flag must be set before lazyLoad runs, because otherwise its guard would return at
        // once.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its GoodsListViewProvider and reaches the views
        // through the getters below.
        presenter = new CategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        // Static accessors on IndexHomeFragment: the views of the home tab that was inflated.
        return IndexHomeFragment.getFloatButtonLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexHomeFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getFloatCurrentNumText() {
        return IndexHomeFragment.getFloatCurrentNumText();
    }

    @Override
    public TextView getFloatTotalNumText() {
        return IndexHomeFragment.getFloatTotalNumText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields stay null until this call, so anything that uses them has to run after
        // it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexHomeFragment.getFloatToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public View getCutLineView() {
        return IndexHomeFragment.getCutLineView();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The StatAgent label joins a fixed prefix to categoryName, while the other two calls use
        // categoryName alone. onInvisible ends the page under the same name.
        StatAgent.onPageStart("首页列表_" + categoryName);
        StatService.onPageStart(hostActivity.getApplicationContext(), categoryName);
        PageStatistics.recordPageView(getContext(), categoryName);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must be non-null here, which holds when the fragment comes from
        // newInstance.
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);

        String categoryIDTemp = getArguments().getString("category_id");
        // An empty or missing value leaves the field at its default of the empty string.
        if (!TextUtils.isEmpty(categoryIDTemp)) {
            categoryId = categoryIDTemp;
        }

        String categoryNameTemp = getArguments().getString("category_name");
        if (!TextUtils.isEmpty(categoryNameTemp)) {
            categoryName = categoryNameTemp;
        }
        LogUtil.debug("IndexTodayCategoryFragment_initContentView--categoryID-->" + categoryId);
        LogUtil.debug("IndexTodayCategoryFragment_initContentView--categoryName-->" + categoryName);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every bound view through the binder, so getters such as
        // getRecyclerView return null until the view is created again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // pull-to-refresh request
        presenter.request(70001);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
