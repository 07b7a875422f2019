/*
 * Shows a row of goods cards, each with a title, a price prefixed by "¥" and a picture, drawn from
 * the adapter's own copy of the list it is given. The constructor and updateData copy the caller's
 * list into that copy, so later changes to the caller's list are not seen until updateData runs
 * again. updateData redraws the whole row. A click reports the card's current adapter position to
 * the listener, and getItem turns that position back into the goods.
 */
package com.melnetec.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.melnetec.shoppingguide.util.format.PriceFormatUtil;
import com.melnetec.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods row of the super brand module.
 */
public class RecHomePickSuperBrandGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Activity activity;
    /**
     * The size of this owned list is the item count. Passing null to the constructor or to
     * updateData throws, because addAll needs a list.
     */
    private final List<HomePageModulesDataBean.NormGoodsBean> goods = new ArrayList<>();
    private OnItemClickListener listener;

    public RecHomePickSuperBrandGoodsAdapter(Activity activity, List<HomePageModulesDataBean.NormGoodsBean> goods) {
        this.activity = activity;
        this.goods.addAll(goods);
    }

    public void updateData(List<HomePageModulesDataBean.NormGoodsBean> goods) {
        this.goods.clear();
        this.goods.addAll(goods);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public HomePageModulesDataBean.NormGoodsBean getItem(int position) {
        return goods.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated card. The
        // card's views are looked up again on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_super_brand_goods, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        HomePageModulesDataBean.NormGoodsBean item = goods.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_goods_title)).setText(item.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_goods_price)).setText("¥" + PriceFormatUtil.formatPrice(item.getPrice()));
        PicLoader.loadImage(activity, item.getPic(), (ImageView) holder.itemView.findViewById(R.id.img_goods_pic));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read when the click happens, not when the card was bound, so
                    // it stays correct after inserts or moves. It can be RecyclerView.NO_POSITION
                    // while the card is being removed.
                    listener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }
}
