/*
 * Sends debug and error messages to android.util.Log, each under TAG.
 */
package com.melnetec.shoppingguide.util.common;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class LogUtil {

    private static final String TAG = "shoppingguide";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
