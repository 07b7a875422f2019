/*
 * Keeps one category id in the private "home" preferences, reached through the application
 * context, so ShoppingGuideApp.onCreate must have run before either call.
 */
package com.melnetec.shoppingguide.cache.local;

import android.content.Context;

import com.melnetec.shoppingguide.ShoppingGuideApp;

/**
 * The home category a launch asked for, as its id; "-1" for none.
 */
public class SelectedCategoryStore {

    private static final String KEY_CATEGORY = "selected_category";

    public static String getSelectedCategory() {
        return ShoppingGuideApp.getContext().getSharedPreferences("home", Context.MODE_PRIVATE).getString(KEY_CATEGORY, "-1");
    }

    public static void setSelectedCategory(String cid) {
        // apply writes to disk in the background, but a following get already returns the new id.
        ShoppingGuideApp.getContext().getSharedPreferences("home", Context.MODE_PRIVATE).edit().putString(KEY_CATEGORY, cid).apply();
    }
}
