/*
 * Runs the personal-center page. ButterKnife fills the view fields, and initData then wires click
 * and scroll listeners, lets the presenter initialise and starts a one-time user-info load through
 * lazyLoad. Clicks are routed by view ID, either to the settings screen or to
 * IndexPersonalPresenter calls. The presenter reaches the views back through the IndexPersonalView
 * getters, which return null once onDestroyView has unbound the fields. Each visible transition
 * refreshes presenter status, runs the login check (which redirects at most once) and sends
 * page-start statistics that onInvisible closes.
 */
package com.melnetec.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.page.index.personal.presenter.IndexPersonalPresenter;
import com.melnetec.shoppingguide.page.index.personal.presenter.IndexPersonalPresenterImpl;
import com.melnetec.shoppingguide.page.personal.login.UserLoginActivity;
import com.melnetec.shoppingguide.page.personal.setting.UserSettingActivity;
import com.melnetec.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.melnetec.shoppingguide.ui.widget.NotifyingScrollView;
import com.melnetec.shoppingguide.util.PageStatistics;
import com.melnetec.shoppingguide.util.ScrollUtil;
import com.melnetec.shoppingguide.util.common.LogUtil;
import com.melnetec.shoppingguide.util.common.LoginUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 个人中心界面
 */
public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener,
        IndexPersonalView {
    /**
     * 布局view
     */
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    /**
     * A click on this row opens UserSettingActivity from the fragment itself, not through the
     * presenter.
     */
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;

    /**
     * Typed as NotifyingScrollView because initScrollListener needs its setOnScrollChangedListener
     * hook.
     */
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.tv_personal_user_name)
    TextView tv_personal_user_name;
    @Bind(R.id.linear_personal_save_money_base)
    LinearLayout linear_personal_save_money_base;
    @Bind(R.id.tv_personal_save_money_value)
    TextView tv_personal_save_money_value;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linearToMyOrder;
    @Bind(R.id.linear_to_my_car)
    LinearLayout linearToMyCar;
    @Bind(R.id.linear_personal_favorite)
    LinearLayout linear_personal_favorite;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_help)
    LinearLayout linear_personal_help;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;

    /* ---------- helper对象 and 初始标志 ---------- */
    private IndexPersonalPresenter presenter;
    /**
     * Becomes true on the first checkLogin call whether or not the user is logged in, and nothing
     * in this class resets it. The login redirect therefore happens at most once per fragment
     * instance.
     */
    private boolean loginChecked = false;

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    /**
     * 滑动监听
     */
    private void initScrollListener() {
        // scrollPersonal must already be bound here, or this call throws NullPointerException.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                //滑动效果
                ScrollUtil.updateTitleBar(getContext(), y, oldy, linear_personal_title_base);
            }
        });
    }

    /**
     * 登陆跳转 专用
     */
    private void checkLogin() {
        // Trace: the page first becomes visible with no login, so UserLoginActivity starts and the
        // flag is set. If the user returns still logged out, the next visible transition finds the
        // flag true and opens nothing.
        if (!loginChecked) {
            if (!LoginUtil.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    /**
     * 设置跳转
     */
    private void openSettings() {
        // getActivity() serves as both the Intent context and the starter, so this relies on the
        // fragment being attached when the click arrives.
        Intent intent = new Intent(getActivity(), UserSettingActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * 是否不是返回键
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Only keyCode decides the result: KEYCODE_BACK gives false, and any other code, such as
        // KEYCODE_MENU, gives true. The event is not read.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * 创建新的实例
     */
    public static IndexPersonalFragment newInstance(String extraTag) {
        // The tag is stored in the arguments Bundle under key "tag". The framework keeps those
        // arguments when it recreates the fragment, which a constructor parameter would not
        // survive. A null extraTag is stored as null.
        final Bundle args = new Bundle();
        args.putString("tag", extraTag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its IndexPersonalView. It must exist before
        // initData calls presenter.initData.
        presenter = new IndexPersonalPresenterImpl(this);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout parameters and the framework
        // adds the view later. rootView is inherited from the base class.
        rootView = inflater.inflate(R.layout.fragment_index_personal_new, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife below searches the view returned here. If that view lacks any required ID,
        // binding fails.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 绑定Butter Knife
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Loading proceeds only once the view is prepared and not yet loaded. An exception from
        // loadUserInfo is logged and leaves isLoaded unchanged.
        if (!isLoaded & isPrepared) {
            try {
                //获取用户信息
                presenter.loadUserInfo();
                // Because the flag is set only after a normal return, a failed load is retried on
                // a later lazyLoad call. Once a load succeeds, every later call does nothing.
                isLoaded = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Page start events here pair with the page end events in onInvisible. Both use the same
        // isVisibleToUser guard and page name so the statistics services can match them.
        if (isVisibleToUser) {
            // refreshStatus runs on every visible transition, unlike loadUserInfo, which lazyLoad
            // runs once. It also runs before checkLogin may open the login screen.
            presenter.refreshStatus();
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            StatService.onPageStart(getActivity(), "我的页面");
            // StatAgent gets a combined name, the simple class name plus an underscore and the
            // page title. StatService gets the activity and the title alone.
            StatAgent.onPageStart(getClass().getSimpleName() + "_" + "我的页面");
            checkLogin();
            // PageStatistics records its own, shorter page name, separate from both start events.
            PageStatistics.recordPageView(getContext(), "我的");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
            // Only the end events are wrapped in try/catch. A failure is logged at debug level and
            // does not stop the rest of the invisible handling.
            try {
                StatService.onPageEnd(getActivity(), "我的页面");
                // onPageEnd here takes no page name, unlike the matching onPageStart call.
                StatAgent.onPageEnd();
            } catch (Exception e) {
                LogUtil.debug("IndexPersonalFragment-->" + e.toString());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and clears every bound field through the binder's unbind.
        // From then until a new bind, the presenter gets null from this fragment's view getters.
        ButterKnife.unbind(this);
    }

    @Override
    protected void initData() {
        // Each view registered here has a matching case in onClick. The title bar, scroll view and
        // text views get no click listener.
        linear_personal_to_setting.setOnClickListener(this);
        linearToMyOrder.setOnClickListener(this);
        linearToMyCar.setOnClickListener(this);
        linear_personal_favorite.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linear_personal_help.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);

        // 初始化数据
        presenter.initData();

        // Listeners and presenter setup come before isPrepared is set, so the lazyLoad call below
        // runs with the views and presenter ready.
        initScrollListener();

        // isPrepared must be set before lazyLoad, which does nothing while this flag is false.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view ID, and an ID with no case does nothing. Settings is handled in this
        // class; every other case calls the presenter.
        switch (view.getId()) {
            case R.id.linear_personal_to_setting://设置
                openSettings();
                break;
            case R.id.linear_personal_favorite://收藏
                // Each numeric code is passed to the presenter unchanged. Personal pages go
                // through openPersonalPage, and the order and cart rows use openTradePage.
                presenter.openPersonalPage(20005);
                break;
            case R.id.linear_personal_foot://足迹
                presenter.openPersonalPage(20006);
                break;
            case R.id.linear_personal_suggestion://建议反馈
                presenter.openPersonalPage(20007);
                break;
            case R.id.linear_personal_service://客服
                presenter.openPersonalPage(20008);
                break;
            case R.id.linear_personal_help://帮助中心
                presenter.openPersonalPage(20010);
                break;
            case R.id.linear_personal_share://分享
                presenter.share();
                break;
            case R.id.linear_personal_update_old://版本更新(old)
                presenter.updateOld();
                break;
            case R.id.linear_personal_update_pro://版本更新(pro)
                presenter.updatePro();
                break;
            case R.id.linear_personal_about_us://关于我们
                presenter.openPersonalPage(20009);
                break;
            case R.id.linear_to_my_order://跳转我的订单
                presenter.openTradePage(30002);
                break;
            case R.id.linear_to_my_car://跳转我的购物车
                presenter.openTradePage(30001);
                break;
        }
    }

    /**
     * These methods hand the bound fields to the presenter. Each view getter returns null before
     * bind and after onDestroyView, and getActivity() is null while the fragment is detached.
     */
    @Override
    public Activity getCurrentActivity() {
        return getActivity();
    }

    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterView() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getUserNameView() {
        return tv_personal_user_name;
    }

    @Override
    public LinearLayout getSaveMoneyBaseLayout() {
        return linear_personal_save_money_base;
    }

    @Override
    public TextView getSaveMoneyValueView() {
        return tv_personal_save_money_value;
    }

    @Override
    public LinearLayout getShareLayout() {
        return linearPersonalShare;
    }

    @Override
    public LinearLayout getUpdateOldLayout() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getVersionRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public TextView getVersionNameOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getVersionNameProLayout() {
        return linearVersionNamePro;
    }

    @Override
    public TextView getVersionRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNameProView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public TextView getVersionNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    /**
     * Returns the row bound from ID linear_download_status, whose name lacks the field's Pro
     * suffix.
     */
    @Override
    public LinearLayout getDownloadStatusLayout() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }
}
