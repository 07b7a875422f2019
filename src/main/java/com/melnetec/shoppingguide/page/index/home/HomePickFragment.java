/*
 * Shows the featured tab of the home page as a two-column grid with pull-to-refresh, and leaves
 * loading to a PickPresenter. initView reads the page name, sets up the grid, marks the view
 * created and calls lazyLoad. lazyLoad loads data on the first show and otherwise only hands the
 * presenter the current scroll position. A refresh reloads this list and also asks
 * IndexHomeFragment and the hosting IndexActivity to refresh their parts. onVisible and
 * onInvisible keep isShowTop and the page-view statistics in step with what the user sees.
 */
package com.melnetec.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.page.index.aindex.IndexActivity;
import com.melnetec.shoppingguide.page.index.home.presenter.PickPresenter;
import com.melnetec.shoppingguide.page.index.home.presenter.PickPresenterImpl;
import com.melnetec.shoppingguide.ui.fragment.base.BaseFragment;
import com.melnetec.shoppingguide.util.PageStatistics;
import com.melnetec.shoppingguide.util.common.LogUtil;
import com.melnetec.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * The featured ("pick") tab of the home page. Like the category tab, its float-button getters
 * call static IndexHomeFragment methods.
 */
public class HomePickFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener, OnRefreshListener, RecyclerViewProvider {
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    private GridLayoutManager layoutManager;

    /**
     * These flags are set in lazyLoad and shown in the debug logs. isShowTop also follows
     * visibility: onVisible sets it to true and onInvisible to false.
     */
    private boolean buyTimerStarted = false;
    private boolean isShowTop = false;
    private boolean hasDataLoaded = false;
    private PickPresenter presenter;
    /**
     * Taken from the arguments in initView; it is null when newInstance received null. Only
     * PageStatistics uses it, and the other statistics labels are fixed strings.
     */
    private String pageName;

    public static HomePickFragment newInstance(String pageName) {
        Bundle args = new Bundle();
        args.putString("page_name", pageName);
        HomePickFragment fragment = new HomePickFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + buyTimerStarted);
    }

    @Override
    protected void onInvisible() {
        LogUtil.debug("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + buyTimerStarted);
        super.onInvisible();
        // This is cleared before the early return, so it is false after every hide, even when no
        // page start was marked or the activity is gone.
        isShowTop = false;
        // Both the start marker and hostActivity are checked, because the end call needs the
        // application context.
        if (!isPageStarted || hostActivity == null)
            return;
        StatAgent.onPageEnd();
        StatService.onPageEnd(hostActivity.getApplicationContext(), "首页");
    }

    @Override
    protected void lazyLoad() {
        if (!isVisibleToUser || !isViewCreated) {
            return;
        }
        // Position 1 is the default; the else branch overwrites it with the last visible item when
        // the list already has an adapter.
        presenter.setPosition(1);
        // The three flags are set whenever the guard passes, on the first load and on later shows
        // alike.
        buyTimerStarted = true;
        hasDataLoaded = true;
        isShowTop = true;
        // Without an adapter the data is loaded. Unlike the category tab, there is no init call
        // and no separate request code here.
        if (recyclerNewsArrival.getAdapter() == null) {
            presenter.loadData();
        } else {
            presenter.setPosition(layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    protected void initView() {
        // getArguments must be non-null, as it is for fragments built by newInstance.
        pageName = getArguments().getString("page_name");
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        //每个item之间的间隔
        HomeSpaceItemDecoration decoration =
                new HomeSpaceItemDecoration(getActivity().getApplicationContext(), 5);
        recyclerNewsArrival.addItemDecoration(decoration);
        // Setting the flag first lets lazyLoad pass its guard here. The refresh listener is
        // attached only after this first load has been started.
        isViewCreated = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its RecyclerViewProvider and reaches the list,
        // the swipe layout and the float views through the getters.
        presenter = new PickPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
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
    public LinearLayout getFloatToTopLayout() {
        return IndexHomeFragment.getFloatToTopLayout();
    }

    @Override
    public View getCutLineView() {
        return IndexHomeFragment.getCutLineView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields are only set by this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + buyTimerStarted);
        // With no host activity, the method stops before isShowTop or any statistics are touched,
        // so isShowTop keeps its previous value.
        if (hostActivity == null)
            return;
        isShowTop = true;
        StatAgent.onPageStart("首页列表_精选");
        StatService.onPageStart(hostActivity.getApplicationContext(), "首页");
        PageStatistics.recordPageView(getContext(), pageName);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the six bound views after the parent has torn down the view.
        ButterKnife.unbind(this);
    }


    @Override
    public void onRefresh() {
        // A refresh reloads more than this list: first the home container's content through a
        // static call, then this fragment's data, then the activity's tabs and filter. The cast
        // needs the hosting activity to be an IndexActivity; any other host throws
        // ClassCastException.
        IndexHomeFragment.refreshContent();
        presenter.loadData();
        IndexActivity activity = (IndexActivity) getActivity();
        activity.refreshTabs();
        activity.refreshFilter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + buyTimerStarted);
    }

}
