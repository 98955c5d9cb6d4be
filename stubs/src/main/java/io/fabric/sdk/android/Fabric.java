package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the Fabric crash-reporting host. Nothing is sent anywhere: starting it with its kits
 * does nothing.
 */
public class Fabric {
    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
