/*
 * Shows a name field and a login button, and a tap on the button trims the typed name and, when it
 * is not empty, posts it to the server's user/login endpoint through ApiClient. On success the
 * name in the server's reply is stored through LoginUtil and the screen closes. On failure a toast
 * shows and the screen stays open. The back area closes the screen without signing in.
 */
package com.melnetec.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app928810.R;
import com.google.gson.JsonObject;
import com.melnetec.shoppingguide.network.ApiClient;
import com.melnetec.shoppingguide.ui.activity.base.BaseActivity;
import com.melnetec.shoppingguide.util.common.LoginUtil;

/**
 * Signs the user in with a name through the server, then returns.
 */
public class UserLoginActivity extends BaseActivity {

    private EditText nameInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.login_title);
        nameInput = findViewById(R.id.edt_login_name);
    }

    @Override
    protected void initListeners() {
        // Both clicks go to this activity's onClick, which tells them apart by view id.
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.linear_left_back) {
            finish();
        } else if (view.getId() == R.id.btn_login) {
            login(nameInput.getText().toString().trim());
        }
    }

    private void login(final String name) {
        // A name of only spaces is already trimmed to empty by onClick, so it also shows the toast
        // and sends no request.
        if (name.isEmpty()) {
            Toast.makeText(this, R.string.login_name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The body is a single name= pair built from the name after ApiClient.encode.
        ApiClient.post(this, "user/login", "name=" + ApiClient.encode(name), JsonObject.class, new ApiClient.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject user) {
                // The stored name is the one the server sends back in its name field, not the text
                // that was typed.
                LoginUtil.login(UserLoginActivity.this, user.get("name").getAsString());
                finish();
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(UserLoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
