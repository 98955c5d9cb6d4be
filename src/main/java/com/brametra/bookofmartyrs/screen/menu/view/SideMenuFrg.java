/*
 * Side drawer fragment. onCreateView inflates the drawer layout and binds its views.
 * onActivityCreated then styles the title text, fills a vertical list with a MenuAdapter and
 * prepares an AdMob interstitial. The interstitial loads once at setup and reloads each time it is
 * closed. Tapping the floating button caches and shows a Chartboost interstitial for the "Default"
 * location. onActivityCreated depends on the fields bound in onCreateView, which the fragment
 * lifecycle calls first.
 */
package com.brametra.bookofmartyrs.screen.menu.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.common.view.BaseFragment;
import com.brametra.bookofmartyrs.screen.menu.controller.adapter.MenuAdapter;

public class SideMenuFrg extends BaseFragment {
  //region  VARIABLES----------
  @BindView(R.id.side_rv)
  RecyclerView mSideRv;
  @BindView(R.id.ib_read)
  FloatingActionButton mFab;
  @BindView(R.id.tv_holy_bible)
  TextView mTvHolyBible;
  InterstitialAd mInterstitialAd;
  //endregion VARIABLES

  //region LIFE CYCLE---------------
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_drawer, container, false);
    // Binding fills mSideRv, mFab and mTvHolyBible and attaches onClick to the button;
    // onActivityCreated reads these fields, so binding must happen here.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    String display = CustomApplication.getContext().getString(R.string.bible);
    String app = display + "";
    Spannable wordtoSpan = new SpannableString(app);
    wordtoSpan.setSpan(new ForegroundColorSpan(CustomApplication.getContext().getResources().getColor(R.color.color_txt_chap_dialog)), display.length(), app.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

    mTvHolyBible.setText(wordtoSpan);

    // The list is vertical and in natural order, not reversed.
    mSideRv.setLayoutManager(new LinearLayoutManager(getActivityReference(), LinearLayoutManager.VERTICAL, false));
    mSideRv.setAdapter(new MenuAdapter());

    mInterstitialAd = new InterstitialAd(getActivityReference());
    mInterstitialAd.setAdUnitId(CustomApplication.getContext().getString(R.string.intersititial_ad_unit_id));
    // An interstitial is shown only once per load, so a new request is made whenever one is
    // dismissed to keep the next ad ready.
    mInterstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdClosed() {
        requestNewInterstitial();
      }
    });

    // This is the first load; without it onAdClosed never fires, and no ad would ever be
    // requested.
    requestNewInterstitial();
  }

  //endregion LIFE CYCLE

  //region ON CLICK-----------------
  @OnClick(R.id.ib_read)
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ib_read:
        // The ad is cached and shown for the same "Default" location, so the show call asks for
        // the ad that was just cached.
        Chartboost.cacheInterstitial("Default");
        Chartboost.showInterstitial("Default");
        break;
    }
  }
  //endregion ON CLICK

  private void requestNewInterstitial() {
    AdRequest adRequest = new AdRequest.Builder().build();
    mInterstitialAd.loadAd(adRequest);
  }
}
