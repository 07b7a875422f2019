/*
 * A RecyclerView adapter that keeps its own list of goods and binds title, price, sales and
 * picture into GoodsViewHolder. A tap on a row opens the goods' detail through
 * GoodsDetailLauncher. updateData replaces the whole list and redraws. Subclasses such as
 * CollectGoodsAdapter swap the row layout and extend binding through the protected activity and
 * getItem.
 */
package com.melnetec.shoppingguide.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.model.IntentGoodsDetailBean;
import com.melnetec.shoppingguide.model.NormGoodsBean;
import com.melnetec.shoppingguide.util.format.PriceFormatUtil;
import com.melnetec.shoppingguide.util.intent.GoodsDetailLauncher;
import com.melnetec.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of every goods list; a tap opens the goods' detail.
 */
public class NormGoodsAdapter extends RecyclerView.Adapter<NormGoodsAdapter.GoodsViewHolder> {

    protected final Activity activity;
    /**
     * The constructor and updateData copy elements into this list, so later changes to a caller's
     * list do not reach the adapter.
     */
    private final List<NormGoodsBean> goods = new ArrayList<>();

    public NormGoodsAdapter(Activity activity, List<? extends NormGoodsBean> goods) {
        this.activity = activity;
        this.goods.addAll(goods);
    }

    /**
     * Replaces the list rather than appending to it, and notifyDataSetChanged redraws every row.
     */
    public void updateData(List<? extends NormGoodsBean> goods) {
        this.goods.clear();
        this.goods.addAll(goods);
        notifyDataSetChanged();
    }

    public NormGoodsBean getItem(int position) {
        return goods.get(position);
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_norm_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodsViewHolder holder, int position) {
        final NormGoodsBean item = goods.get(position);
        holder.title.setText(item.getTitle());
        holder.price.setText("¥" + PriceFormatUtil.formatPrice(item.getPrice()));
        // goods_sales is a format string that receives the sales count.
        holder.sales.setText(activity.getString(R.string.goods_sales, item.getSales()));
        PicLoader.loadImage(activity, item.getPic(), holder.pic);
        // The listener is set again on every bind because holders are reused for other rows. The
        // captured item makes a tap open the goods that was bound last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the goods id is passed to the detail screen.
                IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                bean.setId(item.getId());
                GoodsDetailLauncher.openGoodsDetail(activity, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Looks up the four views once per holder so binding does not search the row each time. The
     * row layout must contain all four ids, or the lookups return null.
     */
    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;
        final TextView price;
        final TextView sales;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.img_goods_pic);
            title = itemView.findViewById(R.id.tv_goods_title);
            price = itemView.findViewById(R.id.tv_goods_price);
            sales = itemView.findViewById(R.id.tv_goods_sales);
        }
    }
}
