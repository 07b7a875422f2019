package com.melnetec.shoppingguide.util;

import android.content.Context;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app928810.R;

/**
 * A title bar over scrolled content: clear at the top, turning solid over the first 100 dp.
 */
public class ScrollUtil {

    public static void updateTitleBar(Context context, int y, int oldy, LinearLayout titleBar) {
        int fade = Math.round(100 * context.getResources().getDisplayMetrics().density);
        int alpha = Math.min(255, Math.max(0, y) * 255 / fade);
        titleBar.setBackgroundColor((alpha << 24) | (context.getResources().getColor(R.color.color_goods_detail_name_lab) & 0xFFFFFF));
    }
}
