/*
 * Runs a tabbed page with a top navigation list, a tab strip, a view pager, loading and error
 * views, pull-to-refresh and floating buttons, and hands all data work to an IndexNinePresenter
 * that reaches the views through the IndexNineView getters below. inflateLayout inflates the root
 * and stores the refresh layout, coordinator and app bar in static fields. initData then builds
 * the tab strip, looks up the float buttons, ties pull-to-refresh to the app bar offset, marks the
 * page prepared and calls lazyLoad. lazyLoad asks the presenter for the first page, and a
 * pull-down asks it to reload. onDestroyView drops all view references.
 */
package com.melnetec.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.melnetec.shoppingguide.page.index.nine.presenter.IndexNinePresenterApi;
import com.melnetec.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.melnetec.shoppingguide.ui.widget.HackyViewPager;
import com.melnetec.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.melnetec.shoppingguide.util.PageStatistics;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 首页-九块九
 */

public class IndexNineNewFragment  extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {

    // 分类标识
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    /**
     * initData inflates the tab strip layout into this container, and the presenter gets the
     * container through getIndicatorBase.
     */
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    // 小分类标识
    private CustomTabLayout customTabLayout;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * These fields are static, so all instances share one slot. Each new inflateLayout or
     * initData call overwrites them, and the static getters return the views of whichever instance
     * ran last, until its onDestroyView clears them.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;

    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;

    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Holds the last offset reported by the app bar listener: 0 while the bar is fully expanded
     * and negative as it collapses. It is static and is not reset in onDestroyView.
     */
    public static int verticalOffset = 0;

    /**
     * Created in initPresenter; lazyLoad and onRefresh both call it, so it must exist before
     * either runs.
     */
    IndexNinePresenterApi presenter;

    /**
     * The static getters return null until initData has run.
     */
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Returns true for any key but back, e.g. KEYCODE_MENU gives true and KEYCODE_BACK gives
     * false.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return !(keyCode == KeyEvent.KEYCODE_BACK);
    }

    /**
     * @param tag 标记新建的fragment
     * @return fragment
     */
    public static IndexNineNewFragment newInstance(String tag) {
        // The tag is kept in the fragment's arguments under "tag", which the Android framework
        // restores when it re-creates the fragment, unlike a constructor argument.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenter(this);
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold: isVisibleToUser comes from the base class and isPrepared from
        // initData, so a call before initData or while hidden does nothing. The adapter check
        // makes it load only while the pager has no adapter, so coming back to the page once one
        // is set does not reload it; 70002 is passed to loadPage as it stands.
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.loadPage(70002);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before initData, because initData uses swipeToLoadLayout and appBarLayout,
        // which are assigned here.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initData() {
        // The strip is inflated with attachToRoot false and then added, so it takes its layout
        // params from indicatorBase and is added only by this call; custom_smart_text_tab is then
        // found inside it.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        this.customTabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        this.customTabLayout.setTabTextSize(14.0f, 14.0f);
        this.customTabLayout.setScrollOffset(5);

        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts off and is turned on only once the offset listener reports the bar fully
        // expanded.
        swipeToLoadLayout.setRefreshEnabled(false);

        // The float button views are found here rather than through @Bind, and other code reads
        // them through the static getters above.
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);

        // 仅在顶部展开时允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
                // For example an offset of 0 enables refresh, while -1 or -150 during any collapse
                // disables it, so a pull-down refreshes only when the bar is fully open.
                if (verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });
        // isPrepared is set only after every view and listener exists. The direct lazyLoad call then
        // loads a page that is already visible, without waiting for another visibility change.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // This start is paired with onPageEnd in onInvisible, which is sent only while
        // isPageStarted is true.
        StatAgent.onPageStart(getClass().getSimpleName() + "_九块九");
        // Each time the page becomes visible, it also records one page view under the label passed
        // here.
        PageStatistics.recordPageView(getContext(), "9块9");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    public Activity getAttachedActivity() {
        // Returns the base class's activity field rather than calling getActivity().
        return activity;
    }

    @Override
    public FragmentManager getPageFragmentManager() {
        // Uses the child manager, so fragments added through it are nested inside this fragment
        // and follow its lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerView getRecyclerNineNewNavigation() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getCustomTabLayout() {
        return customTabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView() and nulls every @Bind field, so their getters return null
        // afterwards. The static views are nulled too, so they no longer hold this view.
        ButterKnife.unbind(this);
        swipeToLoadLayout = null;
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public void onRefresh() {
        // SwipeToLoadLayout calls this on pull-down, which is possible only while the offset
        // listener has refresh enabled; it reloads through loadData, not through the loadPage call
        // that lazyLoad uses.
        presenter.loadData();
    }
}
