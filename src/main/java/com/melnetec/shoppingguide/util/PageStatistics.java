package com.melnetec.shoppingguide.util;

import android.content.Context;

import com.xckj.stat.sdk.agent.StatAgent;

/**
 * Records that a page was seen.
 */
public class PageStatistics {

    public static void recordPageView(Context context, String pageName) {
        StatAgent.onEvent(context, "page_view", pageName);
    }
}
