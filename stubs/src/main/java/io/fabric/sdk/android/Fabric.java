package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the Fabric crash-reporting host. Nothing is sent anywhere: it keeps the kits it was
 * started with.
 */
public class Fabric {
    private static Fabric sInstance;
    private final Object[] mKits;

    private Fabric(Object[] kits) {
        mKits = kits;
    }

    public static Fabric with(Context context, Object... kits) {
        sInstance = new Fabric(kits);
        return sInstance;
    }

    public static boolean isInitialized() {
        return sInstance != null;
    }
}
