package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics kit handed to Fabric.with. It reports nothing.
 */
public class Crashlytics {
}
