/*
 * Builds one equal-width label per order value and keeps one of them selected. A tap marks only
 * the tapped child as selected, stores its value as the current order and passes it to the
 * listener. The order starts as "default" with the first label selected, and getOrder returns the
 * last value tapped.
 */
package com.melnetec.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app928810.R;

/**
 * The orders of a goods list: 综合, 销量 (by sales) and 价格 (by price); a tap picks one.
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangeListener {
        void onOrderChanged(String order);
    }

    /**
     * ORDERS and LABELS are parallel: the value at index i goes with the label at index i, so both
     * arrays must keep the same length and order.
     */
    private static final String[] ORDERS = {"default", "sales", "price"};
    private static final int[] LABELS = {R.string.order_default, R.string.order_sales, R.string.order_price};

    private OnOrderChangeListener listener;
    private String order = ORDERS[0];

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < ORDERS.length; i++) {
            final String value = ORDERS[i];
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(getResources().getColorStateList(R.color.selector_indicator_text));
            // Matches the initial order, ORDERS[0].
            label.setSelected(i == 0);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Walks every child of this layout, so only the tapped one stays selected.
                    for (int j = 0; j < getChildCount(); j++) {
                        getChildAt(j).setSelected(getChildAt(j) == view);
                    }
                    order = value;
                    if (listener != null) {
                        listener.onOrderChanged(value);
                    }
                }
            });
            // A width of 0 with weight 1 splits the row evenly, giving a third to each of the
            // three orders.
            addView(label, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public String getOrder() {
        return order;
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }
}
