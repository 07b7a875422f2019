/*
 * Merges two kinds of rows: the server's modules come first, then the pick goods. Goods rows are
 * created, bound and counted by an inner NormGoodsAdapter, with positions shifted by the number of
 * modules. updateData replaces the modules, the saving text and the goods together, then redraws
 * every row. spanSizeLookup is for a two-column GridLayoutManager.
 */
package com.melnetec.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.model.NormGoodsBean;
import com.melnetec.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleRecommendTitleNewVH;
import com.melnetec.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleSuperBrandVH;
import com.melnetec.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.melnetec.shoppingguide.page.index.home.bean.HomePickGoods;
import com.melnetec.shoppingguide.ui.adapter.NormGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pick page: the server's modules, each a full row, then the pick goods in two columns.
 */
public class HomePickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_RECOMMEND_TITLE = 1;
    private static final int TYPE_SUPER_BRAND = 2;
    /**
     * Also passed as the view type to the inner adapter's onCreateViewHolder.
     */
    private static final int TYPE_GOODS = 3;

    private final Activity activity;
    private final List<HomePageModulesListBean> modules = new ArrayList<>();
    /**
     * Used here only for its holders, its binding and its count; its own list holds the pick
     * goods.
     */
    private final NormGoodsAdapter goodsAdapter;
    /**
     * The text that title rows show; it is "0" until the first update.
     */
    private String saving = "0";

    public HomePickAdapter(Activity activity) {
        this.activity = activity;
        goodsAdapter = new NormGoodsAdapter(activity, new ArrayList<NormGoodsBean>());
    }

    public void updateData(List<HomePageModulesListBean> modules, HomePickGoods pick) {
        this.modules.clear();
        this.modules.addAll(modules);
        // Turns the saving value into text once, and every title row then shows it.
        saving = String.valueOf(pick.getSaving());
        goodsAdapter.updateData(pick.getList());
        notifyDataSetChanged();
    }

    /**
     * Modules take both columns of the grid, goods one.
     */
    public GridLayoutManager.SpanSizeLookup spanSizeLookup() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: with two modules, positions 0 and 1 span both columns and goods from
                // position 2 fill one column each, two per row.
                return getItemViewType(position) == TYPE_GOODS ? 1 : 2;
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= modules.size()) {
            return TYPE_GOODS;
        }
        // Only "super_brand" gets the brand row; any other type, including null, gets a title row.
        return "super_brand".equals(modules.get(position).getModule_type()) ? TYPE_SUPER_BRAND : TYPE_RECOMMEND_TITLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_RECOMMEND_TITLE) {
            return new HomeModuleRecommendTitleNewVH(inflater.inflate(R.layout.item_home_module_recommend_title, parent, false), activity);
        } else if (viewType == TYPE_SUPER_BRAND) {
            return new HomeModuleSuperBrandVH(inflater.inflate(R.layout.item_home_module_super_brand, parent, false), activity);
        }
        return goodsAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class, which matches the type getItemViewType gave for the
        // position.
        if (holder instanceof HomeModuleRecommendTitleNewVH) {
            ((HomeModuleRecommendTitleNewVH) holder).bindData(modules.get(position), saving);
        } else if (holder instanceof HomeModuleSuperBrandVH) {
            ((HomeModuleSuperBrandVH) holder).bindData(modules.get(position));
        } else {
            // Example: with three modules, position 5 binds the inner adapter's goods 2.
            goodsAdapter.onBindViewHolder((NormGoodsAdapter.GoodsViewHolder) holder, position - modules.size());
        }
    }

    @Override
    public int getItemCount() {
        // The module count plus the inner adapter's goods count.
        return modules.size() + goodsAdapter.getItemCount();
    }
}
