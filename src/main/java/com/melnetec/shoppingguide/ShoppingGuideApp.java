package com.melnetec.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * The app; it hands its context to the static utils that need one.
 */
public class ShoppingGuideApp extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
