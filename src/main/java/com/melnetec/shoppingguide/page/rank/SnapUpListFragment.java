/*
 * Shows one category's ranked goods list as a page of SnapUpNewActivity and is the view that a
 * SnapUpListPresenterImpl drives. The category id comes in through the arguments. onCreateView
 * lets the base class inflate the layout through initContentView and then binds the views.
 * initView sets up the vertical list and calls lazyLoad, which asks the presenter for data only
 * when the page is both visible and created. Views owned by the host activity, such as the
 * floating counter and back-to-top buttons, are reached through the activity reference set in
 * onAttach.
 */
package com.melnetec.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.melnetec.shoppingguide.page.rank.presenter.SnapUpListPresenterImpl;
import com.melnetec.shoppingguide.ui.fragment.base.BaseFragment;
import com.melnetec.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.melnetec.shoppingguide.util.PageStatistics;
import com.melnetec.shoppingguide.util.common.LogUtil;
import com.melnetec.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 秒杀排行
 */

public class SnapUpListFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, SnapUpListView {

    /**
     * Bound to swipe_target, so it is the content that SwipeToLoadLayout scrolls and refreshes.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /*错误展示*/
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
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    /**
     * Created in initView. lazyLoad reads the last visible row from it when the page returns to a
     * list that is already filled.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Stays -1 until initContentView copies it from the arguments, so getCid() returns -1 before the
     * view is inflated.
     */
    private int categoryId = -1;

    /**
     * Created in initPresenter. lazyLoad and onRefresh call it, so it must exist before the first
     * visible load.
     */
    private SnapUpListPresenter presenter;

    /**
     * Static, so one value is shared by every instance: onResume sets it to 0 and onPause sets it to 1.
     */
    public static int visibilityState = 0;

    /**
     * Factory for one ranking page. The category id travels in the arguments under "cid", which
     * initContentView reads back, so both keys must stay the same.
     */
    public static SnapUpListFragment newInstance(int categoryID) {
        final Bundle args = new Bundle();
        args.putSerializable("cid", categoryID);
        final SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibilityState = 0;
    }

    @Override
    protected void onPrepareLoad() {
        super.onPrepareLoad();
        if (isLoaded) {
        }
    }

    /**
     * 加载数据
     */
    @Override
    protected void lazyLoad() {
        LogUtil.debug("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        // Both flags are needed: visibility can arrive before the views exist, and a created view
        // can be off screen.
        if (isVisibleToUser && isViewCreated) {
            // Position starts at 1. When the list already has an adapter, it is replaced by the
            // last visible row, e.g. 12 if rows 8 to 12 are showing, so a revisit hands the
            // presenter the place the user left instead of reloading.
            presenter.setCurrentPosition(1);
            // No adapter yet means nothing has been loaded, so the list is set up and the first
            // request is sent. If the host activity is missing, nothing is loaded on this call.
            if (recyclerGoodsList.getAdapter() == null) {
                if (hostActivity != null) {
                    presenter.initList();
                    presenter.requestData(70004);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10014, 5));
        // Must be set before the lazyLoad call below, or the visibility check skips the first
        // load.
        isViewCreated = true;
        lazyLoad();
        // The listener is registered, but pull-to-refresh is switched off right after, so
        // onRefresh runs only once refresh is enabled again.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setRefreshEnabled(false);
    }

    @Override
    public void initPresenter() {
        presenter = new SnapUpListPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates rootView through initContentView. Binding has to follow, or every
        // @Bind field stays null.
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity, so
        // it can only live in SnapUpNewActivity.
        activity = (SnapUpNewActivity) context;
    }

    /**
     * The getters below reach the host SnapUpNewActivity's views through this reference, set on
     * attach. Those views stay null until the host has run onCreate.
     */
    SnapUpNewActivity activity;
    private int pageIndex = 0;

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return activity.getFloatBtnLayout();
    }

    @Override
    public TextView getCurrentNumView() {
        return activity.getCurrentNumView();
    }

    @Override
    public TextView getTotalNumView() {
        return activity.getTotalNumView();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Both branches record the same page view. isLoaded only decides whether the category id
        // is also logged.
        if (isLoaded) {
            PageStatistics.recordPageView(getContext(), "榜单");
            LogUtil.debug("SnapUpListFragment_onVisible---->" + categoryId);
        } else {
            PageStatistics.recordPageView(getContext(), "榜单");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_snap_up_list, container, false);
        // Reads back the Integer that newInstance stored with putSerializable. getArguments() is
        // null for a fragment not made by newInstance, which would throw here.
        categoryId = getArguments().getInt("cid");
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public int getCid() {
        return categoryId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views after the base class tears down, so no callback may touch them
        // after this.
        ButterKnife.unbind(this);
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh callback from SwipeToLoadLayout. It asks the presenter for data with a
        // different request code than the first load in lazyLoad.
        presenter.requestData(70001);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getEmptyView() {
        return relativeEmptyBase;
    }


    @Override
    public LinearLayout getFloatNumLayout() {
        return activity.getFloatNumLayout();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return activity.getToTopLayout();
    }


    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }



    @Override
    public void onPause() {
        super.onPause();
        visibilityState = 1;
    }
}
