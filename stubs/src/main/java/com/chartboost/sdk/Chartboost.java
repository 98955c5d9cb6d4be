package com.chartboost.sdk;

/**
 * Stand-in for the Chartboost ad SDK. No ad network is reached: a location is only remembered as
 * cached, and showing it displays nothing.
 */
public class Chartboost {
    private static final java.util.Set<String> sCached = new java.util.HashSet<>();

    public static void cacheInterstitial(String location) {
        sCached.add(location);
    }

    public static void showInterstitial(String location) {
        sCached.remove(location);
    }

    public static boolean hasInterstitial(String location) {
        return sCached.contains(location);
    }
}
