/*
 * Stores one string under saved_keyword in the same "search" preferences file that
 * SearchHistoryStore uses. It goes through the application context from ShoppingGuideApp, so
 * callers pass no Context.
 */
package com.melnetec.shoppingguide.storage.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.melnetec.shoppingguide.ShoppingGuideApp;

/**
 * The last clipboard keyword the user was offered, "" when none.
 */
public class SearchKeywordCache {

    private static final String KEY_SAVED = "saved_keyword";

    private static SharedPreferences preferences() {
        return ShoppingGuideApp.getContext().getSharedPreferences("search", Context.MODE_PRIVATE);
    }

    public static String getSavedKeyword() {
        return preferences().getString(KEY_SAVED, "");
    }

    public static void setSavedKeyword(String keyword) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // following getSavedKeyword already sees the new keyword.
        preferences().edit().putString(KEY_SAVED, keyword).apply();
    }
}
