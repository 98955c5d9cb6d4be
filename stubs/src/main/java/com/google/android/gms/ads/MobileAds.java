package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK entry point. There is no ad network here: it only records that
 * the SDK was started with an app id.
 */
public class MobileAds {
    private static String sAppId;

    public static void initialize(Context context, String appId) {
        sAppId = appId;
    }

    public static boolean isInitialized() {
        return sAppId != null;
    }
}
