/*
 * Shows a logout button only when LoginUtil reports a signed-in user. Any click handled here
 * closes the screen, and a click on logout signs out first.
 */
package com.melnetec.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.ui.activity.base.BaseActivity;
import com.melnetec.shoppingguide.util.common.LoginUtil;

/**
 * Settings: signing out.
 */
public class UserSettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.setting_title);
        // Visibility is decided once, when the screen opens, and is not updated while it stays
        // shown.
        findViewById(R.id.btn_logout).setVisibility(LoginUtil.isLoggedIn(this) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        // Back and logout both fall through to finish(), so logout needs no close of its own.
        if (view.getId() == R.id.btn_logout) {
            LoginUtil.logout(this);
        }
        finish();
    }
}
