/* Stand-in for xckj's statistics agent: it logs the pages and events it is told of. */
package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

public class StatAgent {

    public static void onPageStart(String pageName) {
        Log.i("StatAgent", "start " + pageName);
    }

    public static void onPageEnd() {
        Log.i("StatAgent", "end");
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("StatAgent", eventId + " " + label);
    }
}
