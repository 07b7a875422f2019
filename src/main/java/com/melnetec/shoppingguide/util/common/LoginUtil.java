/*
 * Keeps the signed-in name in the private "user" preferences. login stores the name and logout
 * removes it, and a user counts as signed in exactly when a name is stored.
 */
package com.melnetec.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user, kept on the device.
 */
public class LoginUtil {

    private static final String KEY_NAME = "name";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        return getUserName(context) != null;
    }

    /**
     * The signed-in user's name, or null.
     */
    public static String getUserName(Context context) {
        return preferences(context).getString(KEY_NAME, null);
    }

    public static void login(Context context, String name) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // isLoggedIn sees the name right afterwards.
        preferences(context).edit().putString(KEY_NAME, name).apply();
    }

    public static void logout(Context context) {
        preferences(context).edit().remove(KEY_NAME).apply();
    }
}
