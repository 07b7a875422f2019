/*
 * Shows the user's collected goods list as a child page and hands the list and its controls to a
 * CollectPresenter. The presenter reaches every control through this fragment's CollectView
 * getters. inflateLayout builds the root view from the fragment layout, and onCreateView binds the
 * annotated fields onto the returned view. initData then registers the refresh and login
 * listeners, sets the title, and asks the presenter to init and load. Later reloads come from
 * pull-to-refresh and from the page becoming visible again. The fields stay bound from
 * onCreateView until onDestroyView, and initPresenter must have run before any method that calls
 * the presenter.
 */
package com.melnetec.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.page.favorite.CollectView;
import com.melnetec.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.melnetec.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.melnetec.shoppingguide.page.personal.login.UserLoginActivity;
import com.melnetec.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.melnetec.shoppingguide.util.PageStatistics;
import com.melnetec.shoppingguide.util.common.LoginUtil;
import com.melnetec.shoppingguide.util.common.LogUtil;

import common.helper.PageHelper;

/**
 * 我的-收藏夹
 * IndexCollectFragment
 */
public class IndexCollectFragment extends BaseChildFragment implements
        View.OnClickListener,
        OnRefreshListener,
        CollectView {

    /**
     * Each annotated field is filled by the view binder and cleared by its unbind. The fields are
     * package-private because the binder assigns them directly.
     */
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;

    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;

    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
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
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    protected PageHelper pageHelper;

    /**
     * Holds a placeholder until initData sets the real title. onVisible records page views under
     * this value, so a visit recorded before initData runs would be logged as "Title".
     */
    private String title = "Title";

    /**
     * Created in initPresenter. initData, onRefresh and onVisible all dereference it without a
     * null check.
     */
    private CollectPresenter presenter;

    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }

    /**
     * Stores the tag in the arguments under the key "tag". Nothing in this class reads it back.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container,
                savedInstanceState);
        // Binding happens after super.onCreateView so that the view tree it returns already
        // contains every id the binder looks up.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the view is destroyed. The getters below then return null
        // to the presenter.
        ButterKnife.unbind(this);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot, so the container only supplies layout parameters and the
        // base class's rootView holds the detached tree.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        pageHelper = new PageHelper();
    }

    @Override
    protected void initData() {
        // isPrepared must be true before setLoadedFlag, which only sets isLoaded when the page is
        // prepared.
        isPrepared = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        btn_to_login.setOnClickListener(this);
        title = "我的收藏";
        tvGoodsListTitle.setText(title);

        // Initializes the presenter before the first load. The first load passes 70002, while
        // refresh and re-visibility pass 70001; the presenter decides what each code means.
        presenter.init();
        // list load type code
        presenter.loadData(70002);
        setLoadedFlag();//在加载结束后调用
    }

    @Override
    protected void setLoadedFlag() {//设置已加载标志
        // isLoaded is set only once, on the first call made while prepared; later calls leave it
        // unchanged.
        if (!isLoaded && isPrepared)
            try {
                isLoaded = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
    }

    @Override
    public void onClick(View v) {
        // btn_to_login is the only view this class registers with this listener, so it is the only
        // id handled.
        switch (v.getId()) {
            case R.id.btn_to_login:
                startActivity(new Intent(getActivity(), UserLoginActivity.class));
                break;
        }
    }

    /**
     * Once set, this flag is never cleared in this class, so the login redirect runs at most once
     * per fragment instance. For example, if the page first becomes visible while the user is
     * logged out, the login screen opens and the flag becomes true. A later visit while still
     * logged out opens nothing.
     */
    private boolean loginChecked = false;

    private void checkLogin() {
        if (!loginChecked) {
            if (LoginUtil.isLoggedIn(getContext())) {//已登录
                loginChecked = true;
            } else {//未登录
                Intent intentLogin = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intentLogin);
                loginChecked = true;
            }
        }

    }

    @Override
    public void onRefresh() {
        // Called by SwipeToLoadLayout when the user pulls to refresh. It reloads with the same
        // code that onVisible uses.
        presenter.loadData(70001);
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    //再次可见时回调
    @Override
    protected void onVisible() {
        super.onVisible();
        // The reload, login check and page-view record only run when the page is actually shown to
        // the user.
        if (isVisibleToUser) {
            // The list is reloaded before the login check. A load request is therefore sent even
            // when the user is logged out and about to be redirected.
            presenter.loadData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            checkLogin();

            // Records the view under the current title, which is "我的收藏" once initData has run.
            PageStatistics.recordPageView(getContext(), title);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {

        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }


    /**
     * This getter and the ones after it expose the bound views to the presenter through
     * CollectView. Each one returns null outside the bind–unbind window.
     */
    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }
}
