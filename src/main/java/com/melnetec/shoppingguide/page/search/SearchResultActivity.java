package com.melnetec.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.model.db.Goods_Search_Hot_New;
import com.melnetec.shoppingguide.network.ApiClient;
import com.melnetec.shoppingguide.ui.activity.base.BaseActivity;
import com.melnetec.shoppingguide.ui.widget.GoodsListLoader;
import com.melnetec.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * The goods whose titles hold a keyword.
 */
public class SearchResultActivity extends BaseActivity {

    public static final String EXTRA_KEYWORD = "keyword";

    private GoodsListLoader loader;

    public static void open(Activity activity, String keyword) {
        activity.startActivity(new Intent(activity, SearchResultActivity.class).putExtra(EXTRA_KEYWORD, keyword));
    }

    public static Goods_Search_Hot_New keyword(String name) {
        Goods_Search_Hot_New keyword = new Goods_Search_Hot_New();
        keyword.setAct(1);
        keyword.setName(name);
        keyword.setDescribe(name);
        return keyword;
    }

    /**
     * The keyword typed in the input, or null when it is blank.
     */
    public static Goods_Search_Hot_New typedKeyword(EditText input) {
        String name = input.getText().toString().trim();
        return name.isEmpty() ? null : keyword(name);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_goods;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra(EXTRA_KEYWORD));
        ((TextView) findViewById(R.id.tv_browse_empty)).setText(R.string.goods_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_browse_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 10014, 5));
        loader = new GoodsListLoader(this, recyclerView, findViewById(R.id.linear_loading),
                findViewById(R.id.linear_error_reload), findViewById(R.id.btn_error_reload), findViewById(R.id.tv_browse_empty));
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.linear_left_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        loader.load("search/goods?keyword=" + ApiClient.encode(intent.getStringExtra(EXTRA_KEYWORD)));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.linear_left_back) {
            finish();
        }
    }
}
