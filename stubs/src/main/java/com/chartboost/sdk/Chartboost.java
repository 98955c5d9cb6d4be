package com.chartboost.sdk;

/**
 * Stand-in for the Chartboost ad SDK. No ad network is reached: caching an interstitial fetches
 * nothing, and showing it displays nothing.
 */
public class Chartboost {
    public static void cacheInterstitial(String location) {
    }

    public static void showInterstitial(String location) {
    }
}
