/*
 * Converts dp to pixels with the application's display density, rounded; e.g. 1.5 dp at density 2
 * gives 3 px.
 */
package com.melnetec.shoppingguide.util.common;

import com.melnetec.shoppingguide.ShoppingGuideApp;

public class DimensionUtil {

    public static int dpToPx(double dp) {
        return (int) Math.round(dp * ShoppingGuideApp.getContext().getResources().getDisplayMetrics().density);
    }
}
