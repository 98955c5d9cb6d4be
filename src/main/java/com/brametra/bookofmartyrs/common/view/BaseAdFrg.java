package com.brametra.bookofmartyrs.common.view;

import com.brametra.bookofmartyrs.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * A fragment whose layout may hold a banner with the id adView.
 */
public class BaseAdFrg extends BaseFragment {

    /**
     * Loads a banner into the view's adView, when the layout has one.
     */
    protected void setupAd() {
        AdView adView = getView() == null ? null : (AdView) getView().findViewById(R.id.adView);
        if (adView != null) {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }
}
