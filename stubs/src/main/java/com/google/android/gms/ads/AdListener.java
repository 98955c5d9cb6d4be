package com.google.android.gms.ads;

/**
 * Stand-in for the ad event callbacks the app overrides.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
