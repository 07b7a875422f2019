/*
 * Lists what the personal-center presenter reads from its page: the hosting Activity and each view
 * it fills. IndexPersonalFragment implements it by returning its ButterKnife-bound fields, so any
 * view getter can return null outside the bound period.
 */
package com.melnetec.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * @desc 个人中心界面view的回调接口
 */

public interface IndexPersonalView {
    /**
     * The fragment returns getActivity(), which is null while it is detached.
     */
    Activity getCurrentActivity();

    ImageView getUserLogoView();

    TextView getLoginRegisterView();

    TextView getUserNameView();

    LinearLayout getSaveMoneyBaseLayout();

    TextView getSaveMoneyValueView();

    LinearLayout getShareLayout();

    LinearLayout getUpdateOldLayout();

    TextView getVersionRemindOldView();

    TextView getVersionNameOldView();

    TextView getVersionNotificationOldView();

    LinearLayout getUpdateProLayout();

    LinearLayout getVersionNameProLayout();

    TextView getVersionRemindProView();

    TextView getVersionNameProView();

    TextView getVersionNotificationProView();

    LinearLayout getDownloadStatusLayout();

    TextView getDownloadStatusView();
}
