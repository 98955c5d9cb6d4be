package com.google.android.gms.ads;

/**
 * Stand-in for an ad request. It carries no targeting; it only marks a load.
 */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
