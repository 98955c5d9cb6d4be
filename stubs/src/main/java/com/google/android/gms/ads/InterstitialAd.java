package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for a full-screen ad. A load makes it "loaded" at once; show() displays nothing and
 * closes the ad straight away, calling the listener's onAdClosed as a real close does.
 */
public class InterstitialAd {
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        mLoaded = mAdUnitId != null;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) return;
        mLoaded = false;
        if (mAdListener != null) mAdListener.onAdClosed();
    }
}
