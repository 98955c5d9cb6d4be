package com.appbrain.c;

/**
 * Stand-in for the AppBrain SDK's device-info helper that z asks for the processor count sizing
 * its thread pool.
 */
public class a {
    private static final a sInstance = new a();

    public static a a() {
        return sInstance;
    }

    /**
     * The number of processors available to the VM.
     */
    public int c() {
        return Runtime.getRuntime().availableProcessors();
    }
}
