/*
 * Launch screen that starts crash reporting, the ads SDK and the SQLite connection singleton. Two
 * seconds later it opens the home screen with a slide transition and finishes itself.
 */
package com.brametra.bookofmartyrs.screen.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;
import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.business.SqliteConnectionManager;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.screen.home.presenter.atv.HomeAtv;

import io.fabric.sdk.android.Fabric;

import java.util.Timer;
import java.util.TimerTask;

public class SplashAtv extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atv_splash);

        Fabric.with(this, new Crashlytics());

        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        // Called only to create the shared connection early; the returned instance is not kept.
        SqliteConnectionManager.getInstance(CustomApplication.getContext());

        // java.util.Timer runs this task on its own background thread, not the UI thread, 2000 ms
        // after onCreate.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                startActivity(new Intent(SplashAtv.this, HomeAtv.class));
                overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_right_to_left_exit);
                // Back from Home leaves the app instead of returning to this screen.
                finish();
            }
        }, 2000);
    }
}
