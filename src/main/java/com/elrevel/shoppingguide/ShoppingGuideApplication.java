package com.elrevel.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the helpers that take none (toasts, clipboard).
 */
public class ShoppingGuideApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
