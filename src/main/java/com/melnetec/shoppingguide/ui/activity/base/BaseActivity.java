/*
 * Subclasses supply a layout id and implement the hooks. Because the class is itself a
 * View.OnClickListener, subclasses pass this to setOnClickListener and sort clicks by view id in
 * onClick.
 */
package com.melnetec.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the content view, binds it and runs the hooks in order.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The launching intent, cached before any hook runs so that initViews and initData can read
     * its extras.
     */
    protected Intent intent;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initViews(Bundle savedInstanceState);

    protected abstract void initListeners();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up views in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        intent = getIntent();
        initPresenter();
        // The order is presenter, views, listeners, then data, so listeners find their views ready
        // and initData can use everything set up before it.
        initViews(savedInstanceState);
        initListeners();
        initData();
    }
}
