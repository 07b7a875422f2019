/*
 * Keeps the history as one string in the private "search" preferences under the history key, with
 * keywords joined by newlines. getHistory splits it back into a new list. add moves or inserts a
 * keyword at the front and writes the whole list back. clear drops the key.
 */
package com.melnetec.shoppingguide.storage.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The keywords the user searched, the latest first, each once.
 */
public class SearchHistoryStore {

    private static final String KEY_HISTORY = "history";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("search", Context.MODE_PRIVATE);
    }

    public static List<String> getHistory(Context context) {
        String history = preferences(context).getString(KEY_HISTORY, "");
        // An empty or missing value gives an empty list instead of the one empty string that split
        // would return. The result is wrapped in ArrayList so that add can remove and insert on
        // it.
        return history.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(history.split("\n")));
    }

    public static void add(Context context, String keyword) {
        List<String> history = getHistory(context);
        // Removing the equal entry before inserting keeps each keyword once; for example, history
        // [a, b, c] plus b becomes [b, a, c].
        history.remove(keyword);
        history.add(0, keyword);
        preferences(context).edit().putString(KEY_HISTORY, TextUtils.join("\n", history)).apply();
    }

    public static void clear(Context context) {
        // With the key gone, getHistory falls back to "" and returns an empty list.
        preferences(context).edit().remove(KEY_HISTORY).apply();
    }
}
