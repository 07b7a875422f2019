package com.melnetec.shoppingguide.ui.widget;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;
import com.melnetec.shoppingguide.model.NormGoodsBean;
import com.melnetec.shoppingguide.network.ApiClient;
import com.melnetec.shoppingguide.ui.adapter.NormGoodsAdapter;

import java.util.List;

/**
 * Loads a goods list from the server into a recycler view, with a screen's loading block, error
 * block (whose reload button loads again) and empty view.
 */
public class GoodsListLoader implements ApiClient.Callback<List<NormGoodsBean>> {

    public interface Listener {
        void onLoaded(List<NormGoodsBean> goods);
    }

    private final Activity activity;
    private final RecyclerView recyclerView;
    private final View loadingView;
    private final View errorView;
    private final View emptyView;
    private SwipeToLoadLayout swipeLayout;
    private Listener listener;
    private String path;

    public GoodsListLoader(Activity activity, RecyclerView recyclerView, View loadingView, View errorView, View reloadButton, View emptyView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.emptyView = emptyView;
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                load(path);
            }
        });
    }

    /**
     * A pull on this layout ends when a load ends.
     */
    public GoodsListLoader setSwipeLayout(SwipeToLoadLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
        return this;
    }

    public GoodsListLoader setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Loads the list at the server's path, showing the loading block meanwhile.
     */
    public void load(String path) {
        loadingView.setVisibility(View.VISIBLE);
        refresh(path);
    }

    /**
     * Loads the list at the server's path, keeping what is shown until it arrives.
     */
    public void refresh(String path) {
        this.path = path;
        errorView.setVisibility(View.GONE);
        ApiClient.get(activity, path, new TypeToken<List<NormGoodsBean>>() {
        }.getType(), this);
    }

    @Override
    public void onSuccess(List<NormGoodsBean> goods) {
        finish();
        NormGoodsAdapter adapter = (NormGoodsAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            recyclerView.setAdapter(new NormGoodsAdapter(activity, goods));
        } else {
            adapter.updateData(goods);
        }
        if (emptyView != null) {
            emptyView.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (listener != null) {
            listener.onLoaded(goods);
        }
    }

    @Override
    public void onError(Exception e) {
        finish();
        errorView.setVisibility(View.VISIBLE);
    }

    private void finish() {
        loadingView.setVisibility(View.GONE);
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }
}
