/*
 * Shows the goods the user opened before. The ids from GoodsDetailLauncher are joined into one
 * goods/list request, and GoodsListLoader handles the loading, error, retry and empty states
 * around the recycler. With no ids, only the empty view is shown and no request is made. initData
 * uses the loader and emptyView that initViews creates.
 */
package com.melnetec.shoppingguide.page.footprint;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.ui.activity.base.BaseActivity;
import com.melnetec.shoppingguide.ui.widget.GoodsListLoader;
import com.melnetec.shoppingguide.util.intent.GoodsDetailLauncher;
import com.melnetec.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.List;

/**
 * 足迹: the goods the user opened before, the latest first.
 */
public class BrowseGoodsActivity extends BaseActivity {

    protected GoodsListLoader loader;
    protected View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_goods;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.browse_title);
        RecyclerView recyclerView = findViewById(R.id.recycler_browse_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 10014, 5));
        emptyView = findViewById(R.id.tv_browse_empty);
        loader = new GoodsListLoader(this, recyclerView, findViewById(R.id.linear_loading),
                findViewById(R.id.linear_error_reload), findViewById(R.id.btn_error_reload), emptyView);
    }

    @Override
    protected void initListeners() {
        // Only the back button is wired; its click reaches onClick, which finishes the activity.
        findViewById(R.id.linear_left_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Example: ids "3" and "7" give the path "goods/list?ids=3,7"; the ids are not
        // URL-encoded.
        List<String> ids = GoodsDetailLauncher.getBrowsedIds(this);
        if (ids.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            loader.load("goods/list?ids=" + TextUtils.join(",", ids));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.linear_left_back) {
            finish();
        }
    }
}
