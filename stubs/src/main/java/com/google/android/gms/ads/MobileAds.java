package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK entry point. There is no ad network here, so starting it with an
 * app id does nothing.
 */
public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
