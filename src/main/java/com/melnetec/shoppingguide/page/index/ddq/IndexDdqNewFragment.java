/*
 * Shows a tabbed view pager page with loading, error and floating-button views, handing its views
 * to an IndexDdqPresenter that loads the data. inflateLayout inflates the layout and copies
 * several views into static fields. initData then makes the app bar keep the static scrollOffset
 * current, marks the fragment prepared and calls lazyLoad. lazyLoad asks the presenter to load
 * only while the fragment is visible and the pager has no adapter. Visibility changes report page
 * start and end to statistics services, and onDestroyView releases the bound and static views.
 */
package com.melnetec.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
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

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.melnetec.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.melnetec.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.melnetec.shoppingguide.ui.widget.HackyViewPager;
import com.melnetec.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.melnetec.shoppingguide.util.PageStatistics;
import com.melnetec.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {

    /**
     * Returns false only for the back key, so back counts as not intercepted and every other key
     * code as intercepted; the event argument is never read.
     */
    public static boolean shouldInterceptKey(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return false;
        }
        return true;
    }

    //AppBarLayout 当前的垂直偏移
    public static int scrollOffset = 0;

    /* ################################################################### TabLayout */
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    /* ################################################################### 加载错误提示布局 */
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
    /* ################################################################### 悬浮按钮视图 */
    //悬浮按钮
    private static RelativeLayout floatBtnLayout;
    /**
     * These static views, like the public statics below, point to the views of the instance whose
     * inflateLayout ran last. Each new instance overwrites them.
     */
    private static LinearLayout floatNumLayout;
    private static LinearLayout floatToTopLayout;
    private static TextView floatNumCurrentText;
    private static TextView floatNumTotalText;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;

    /**
     * These static getters return whatever the last inflated instance stored, or null once
     * onDestroyView has cleared the fields.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    /* ################################################################### 其他 */
    private IndexDdqPresenter presenter;

    /**
     * This must run before lazyLoad, which calls loadData on this presenter; the presenter
     * receives this fragment as its IndexDdqView.
     */
    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    /**
     * Stores the tag under the "tag" argument key and uses the no-argument constructor, so a
     * recreated fragment finds the same arguments.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be set before anything loads. The adapter check limits loading to a
        // pager that has no adapter yet, so later visibility changes do not reload once one is
        // set. A null viewpager, as after unbind, also skips loading.
        if (isVisibleToUser && isPrepared) {
            try {

                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                LogUtil.debug("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The same page name goes to both statistics services and to the local page-view record.
        StatService.onPageStart(getActivity(), "咚咚抢");
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + "咚咚抢");
        PageStatistics.recordPageView(getContext(), "咚咚抢");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // End events are sent only when the inherited isPageStarted flag is set, so an invisible
        // call without a recorded start reports nothing.
        if (isPageStarted) {
            StatService.onPageEnd(getActivity(), "咚咚抢");
            StatAgent.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
        // This needs appBarLayout to be assigned already by inflateLayout, or it throws a
        // NullPointerException. The listener writes into the shared static scrollOffset, which
        // keeps 0 until the first callback.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });
        // isPrepared is set only after the listener is attached, so the lazyLoad call that follows
        // can load at once if the fragment is already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the view is not added to container here. The static lookups
        // below read from this root, and findViewById yields null for any id the layout lacks.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);

        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);
        floatNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatNumCurrentText = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotalText = rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The eight @Bind fields are nulled, then the static views from inflateLayout, so they no
        // longer hold this view and its activity.
        ButterKnife.unbind(this);
        floatBtnLayout = null;
        floatNumLayout = floatToTopLayout = null;
        floatNumCurrentText = floatNumTotalText = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    /**
     * These IndexDdqView getters hand the presenter the views bound by ButterKnife and return null
     * after onDestroyView has unbound them.
     */
    @Override
    public RelativeLayout getTabBackgroundLayout() {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Returns the child fragment manager, so fragments the presenter adds through it are nested in
     * this fragment rather than in the activity.
     */
    @Override
    public FragmentManager getPageFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }
}
