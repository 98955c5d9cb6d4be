package com.brametra.bookofmartyrs.common.view;

import android.support.v7.app.AppCompatActivity;

/**
 * The activity the ad-showing screens (read, read story, share) extend; each loads its own ads.
 */
public class BaseAdAtv extends AppCompatActivity {
}
