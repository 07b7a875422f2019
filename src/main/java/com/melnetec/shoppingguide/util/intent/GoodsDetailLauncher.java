/*
 * Opening a goods first records its id at the front of a comma-joined footprint list in private
 * preferences. It then opens the server's detail page URL with an ACTION_VIEW intent.
 * getBrowsedIds splits the stored string back into a mutable list, newest first.
 */
package com.melnetec.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.melnetec.shoppingguide.model.IntentGoodsDetailBean;
import com.melnetec.shoppingguide.network.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Opens a goods' detail page, the server's page in the browser, and records the goods for the
 * footprint.
 */
public class GoodsDetailLauncher {

    private static final String FOOTPRINT = "footprint";
    private static final String KEY_IDS = "ids";

    public static void openGoodsDetail(Activity activity, IntentGoodsDetailBean bean) {
        List<String> ids = getBrowsedIds(activity);
        // Removing before inserting keeps each id once and moves a repeat to the front; e.g. a
        // stored "b,a" becomes "a,b" when a is opened.
        ids.remove(bean.getId());
        ids.add(0, bean.getId());
        footprint(activity).edit().putString(KEY_IDS, TextUtils.join(",", ids)).apply();
        String page = "goods/page?id=" + ApiClient.encode(bean.getId()) + "&from=" + bean.getFromType();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ApiClient.url(activity, page))));
    }

    /**
     * The ids of the goods opened before, the latest first.
     */
    public static List<String> getBrowsedIds(Context context) {
        String ids = footprint(context).getString(KEY_IDS, "");
        // A new ArrayList is returned because the Arrays.asList view cannot grow, and
        // openGoodsDetail inserts into it.
        return ids.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(ids.split(",")));
    }

    private static SharedPreferences footprint(Context context) {
        return context.getSharedPreferences(FOOTPRINT, Context.MODE_PRIVATE);
    }
}
