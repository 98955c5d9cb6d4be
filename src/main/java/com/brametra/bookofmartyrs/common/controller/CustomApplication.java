package com.brametra.bookofmartyrs.common.controller;

import android.app.Application;
import android.content.Context;

/**
 * The manifest's Application. Keeps the application context for the classes that read resources
 * and preferences without a screen at hand.
 */
public class CustomApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
