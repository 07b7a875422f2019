/* Stand-in for Baidu's statistics service: it logs the pages it is told of. */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    public static void onPageStart(Context context, String pageName) {
        Log.i("StatService", "start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.i("StatService", "end " + pageName);
    }
}
