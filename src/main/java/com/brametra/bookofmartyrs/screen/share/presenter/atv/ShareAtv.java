/*
 * Screen that renders one chapter verse as a shareable image and lets the user share, save or copy
 * it. onCreate reads the book, chapter and verse from the intent, loads the chapter through
 * SqliteService, fills a horizontal list of backgrounds and a vertical verse list, and colors the
 * header from the first background's palette. While resumed it is registered on EventBus:
 * ChangeHeader events swap the background and colors, and ChangeVerse events swap the shown text.
 * Share and save first pass through a storage-permission check whose request code picks the
 * action, then render mRlShare to a file through FileUtil. An interstitial ad is loaded after a
 * short delay and may be shown on back press.
 */
package com.brametra.bookofmartyrs.screen.share.presenter.atv;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.business.SqliteService;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.common.util.FileUtil;
import com.brametra.bookofmartyrs.common.view.BaseAdAtv;
import com.brametra.bookofmartyrs.save.util.SavePrefUtil;
import com.brametra.bookofmartyrs.screen.read.presenter.interfc.IColorStyle;
import com.brametra.bookofmartyrs.screen.read.presenter.interfc.IGetIntentExtra;
import com.brametra.bookofmartyrs.screen.read.presenter.model.Chap;
import com.brametra.bookofmartyrs.screen.share.event.ChangeHeader;
import com.brametra.bookofmartyrs.screen.share.event.ChangeVerse;
import com.brametra.bookofmartyrs.screen.share.presenter.adapter.RecyclerAdapterBg;
import com.brametra.bookofmartyrs.screen.share.presenter.adapter.VerseAdapter;
import com.brametra.bookofmartyrs.screen.share.presenter.interfc.ISetChapter;
import com.brametra.bookofmartyrs.screen.share.presenter.interfc.ISetListImgShare;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareAtv extends BaseAdAtv implements ISetListImgShare, IGetIntentExtra, ISetChapter, IColorStyle {

  /**
   * Requested together. The grant result checked later is index 0, the read permission.
   */
  private String[] storage_permissions =
      new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
  /**
   * Each request code also picks the action to run once permission is granted: 1 shares through a
   * chooser, 2 saves the image.
   */
  private static final int CLICK_SHARE_PERMISSIONS_REQUEST_STORAGE = 1;
  private static final int CLICK_SAVE_PERMISSIONS_REQUEST_STORAGE = 2;

  @BindView(R.id.rv_bg) RecyclerView mRvBg;
  @BindView(R.id.rv_chapter) RecyclerView mRvChapter;
  @BindView(R.id.img_share) ImageView mImgShare;
  @BindView(R.id.fab_share) FloatingActionButton mFabShare;
  @BindView(R.id.tv_share) TextView mTvShare;
  @BindView(R.id.rl_text_share) RelativeLayout mRlTextShare;
  @BindView(R.id.tv_chapter) TextView mTvVerseChapter;
  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.rl_share) RelativeLayout mRlShare;

  protected AdView mAdView;
  private InterstitialAd mInterstitialAd;

  /**
   * String values copied from the launch intent by getExtra; setChapter parses verseNum as a
   * 1-based verse number.
   */
  private String chapNum;
  private String bookName;
  private String bookId;
  private String verseNum;

  private Chap mChap;
  private VerseAdapter mVerseAdapter;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.atv_share);
    mAdView = (AdView) findViewById(R.id.adView);

    // getExtra must run before setChapter, which needs bookId and chapNum. ButterKnife.bind must
    // run before any use of mToolbar and the other bound views.
    getExtra();
    ButterKnife.bind(ShareAtv.this);

    setSupportActionBar(mToolbar);
    getSupportActionBar().setTitle("");
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressed();
      }
    });

    setListImgShare();
    setChapter();
    notifyColorStyle();
    // Ads are set up 100 ms after creation. Until setupAd runs, mInterstitialAd is null, which
    // showInterstitialAd checks for.
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        if (mAdView != null) {
          AdRequest adRequest = new AdRequest.Builder().build();
          mAdView.loadAd(adRequest);
        }

        setupAd();
      }
    }, 100);
  }

  //=============================================================================================
  // Shows the full-screen ad.
  //=============================================================================================
  private void showInterstitialAd() {
    // Shown only once an ad has finished loading and SavePrefUtil's isDivisible20 check passes;
    // otherwise back navigation goes on with no ad.
    if (mInterstitialAd != null && mInterstitialAd.isLoaded() && SavePrefUtil.getInstance().isDivisible20()) {
      mInterstitialAd.show();
    }
  }

  /**
   * Creates the interstitial, starts loading it, and arranges for it to reload after every close.
   */
  private void setupAd() {
    // Create the InterstitialAd and set the adUnitId.
    mInterstitialAd = new InterstitialAd(this);
    mInterstitialAd.setAdUnitId(CustomApplication.getContext().getString(R.string.intersititial_ad_unit_id));
    // Create ad request.
    requestNewInterstitial();

    // After each close a new ad is requested, so a loaded one can be ready for the next back
    // press.
    mInterstitialAd.setAdListener(new AdListener() {
      @Override public void onAdClosed() {
        requestNewInterstitial();
      }
    });
  }

  private void requestNewInterstitial() {
    AdRequest adRequest = new AdRequest.Builder().build();
    mInterstitialAd.loadAd(adRequest);
  }

  /**
   * Registration here pairs with unregistration in onPause, so ChangeHeader and ChangeVerse events
   * reach this screen only while it is in the foreground. EventBus rejects a second register of
   * the same subscriber, so the pair must stay balanced.
   */
  @Override protected void onResume() {
    super.onResume();

    // Register EventBus
    EventBus.getDefault().register(this);
  }

  @Override protected void onPause() {
    super.onPause();

    // UnRegister EventBus
    EventBus.getDefault().unregister(this);
  }

  /**
   * Horizontal strip of background choices; RecyclerAdapterBg receives this activity as its
   * context.
   */
  @Override public void setListImgShare() {
    LinearLayoutManager llm = new LinearLayoutManager(ShareAtv.this, LinearLayoutManager.HORIZONTAL, false);
    mRvBg.setLayoutManager(llm);
    mRvBg.setAdapter(new RecyclerAdapterBg(ShareAtv.this));
  }

  /**
   * getExtras returns null when the intent has no extras, and this line then throws, so the
   * launcher must always supply the bundle. A missing key leaves its field null.
   */
  @Override public void getExtra() {
    Bundle bundle = getIntent().getExtras();
    chapNum = bundle.getString("chapter_num");
    bookName = bundle.getString("book");
    bookId = bundle.getString("id");
    verseNum = bundle.getString("verse_num");
  }

  /**
   * Loads the chapter, lists its verses with the chosen one passed to VerseAdapter, and shows that
   * verse and its reference on the share card.
   */
  @Override public void setChapter() {
    mChap = SqliteService.getInstance(CustomApplication.getContext()).getChap(bookId, chapNum);

    // Integer.valueOf throws NumberFormatException if verse_num is missing or not numeric.
    mVerseAdapter = new VerseAdapter(mChap.getListVeser(), chapNum, bookName, Integer.valueOf(verseNum));

    // linear layout manager initialization
    LinearLayoutManager llm = new LinearLayoutManager(ShareAtv.this, LinearLayoutManager.VERTICAL, false);

    // set layout manager
    mRvChapter.setLayoutManager(llm);
    mRvChapter.setAdapter(mVerseAdapter);
    // Scrolls to position verseNum as given, while the text lookup below subtracts 1. For verseNum
    // "3", the list scrolls to position 3 and the card shows list index 2.
    mRvChapter.scrollToPosition(Integer.valueOf(verseNum));

    // The verse number is 1-based, so "1" reads index 0. A number above the chapter's verse count
    // throws IndexOutOfBoundsException.
    mTvShare.setText("\"" + mChap.getListVeser().get(Integer.valueOf(verseNum) - 1) + "\"");
    // Reference label formatted as book:chapter:verse, for example "Acts:7:59" for book "Acts",
    // chapter "7", verse "59".
    mTvVerseChapter.setText(bookName + ":" + chapNum + ":" + verseNum);
  }

  /**
   * changeVerse calls invalidateOptionsMenu, so this runs again whenever the reference label's
   * visibility may have changed.
   */
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_share, menu);

    // Copy and save are offered only while the reference label is visible, that is, while the card
    // shows a verse with a reference.
    menu.findItem(R.id.it_copy).setVisible(mTvVerseChapter.getVisibility() == View.VISIBLE);
    menu.findItem(R.id.it_save).setVisible(mTvVerseChapter.getVisibility() == View.VISIBLE);

    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.it_copy:
        // Clipboard text is the quoted verse, a newline, then the reference; the reference string
        // is also passed as the second argument.
        FileUtil.getmInstance().copyToClipBoard(mTvShare.getText() + "\n" + mTvVerseChapter.getText(),
            mTvVerseChapter.getText() + "");
        break;
      case R.id.it_save:
        // Save goes through the permission check, which saves at once if already allowed or after
        // a grant in onRequestPermissionsResult.
        requestCodePermission(CLICK_SAVE_PERMISSIONS_REQUEST_STORAGE);
        break;
    }
    // The superclass still sees every item, including ones handled above, and its return value is
    // passed back.
    return super.onOptionsItemSelected(item);
  }

  /**
   * Samples only the first drawable of arr_it_img_bg with Palette and applies the resulting colors
   * as ChangeHeader does.
   */
  @Override public void notifyColorStyle() {
    final TypedArray mItArrMenuIcon =
        CustomApplication.getContext().getResources().obtainTypedArray(R.array.arr_it_img_bg);

    Palette.PaletteAsyncListener paletteListener = new Palette.PaletteAsyncListener() {
      @Override public void onGenerated(Palette palette) {
        int defaultColor = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
          getWindow().setStatusBarColor(palette.getDarkVibrantColor(defaultColor));
        }
        mFabShare.setBackgroundTintList(ColorStateList.valueOf(palette.getVibrantColor(defaultColor)));
        // Keeps the RGB of the dark vibrant color and forces alpha to 0xA0 (160 of 255). For
        // example, 0xFF336699 & 0x00FFFFFF is 0x00336699, then | 0xA0000000 gives 0xA0336699.
        mRlTextShare.setBackgroundColor((palette.getDarkVibrantColor(defaultColor) & 0x00FFFFFF) | 0xA0000000);
      }
    };

    // Index 0 with default -1: if the array has no resource there, decodeResource gets -1 and the
    // null check below skips palette generation.
    Bitmap myBitmap = BitmapFactory.decodeResource(ShareAtv.this.getResources(), mItArrMenuIcon.getResourceId(0, -1));
    // The resource id has already been read, so the typed array can be released before the bitmap
    // is used.
    mItArrMenuIcon.recycle();
    if (myBitmap != null && !myBitmap.isRecycled()) {
      // Generation is asynchronous. The listener runs on the main thread later, so colors appear
      // after onCreate returns.
      Palette.from(myBitmap).generate(paletteListener);
    }
  }

  /**
   * Share button tap; it goes through the same permission path as save, but with the share request
   * code.
   */
  @OnClick({ R.id.fab_share }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.fab_share:
        requestCodePermission(CLICK_SHARE_PERMISSIONS_REQUEST_STORAGE);
        break;
    }
  }

  /**
   * On API 23 and above, permission is requested only when neither read nor write storage is
   * granted. If the platform says a rationale should be shown for both, a dialog asks first.
   * Otherwise the requested action runs at once. requestCode is passed through so the result
   * handler can pick share or save.
   */
  private void requestCodePermission(final int requestCode) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if ((ActivityCompat.checkSelfPermission(ShareAtv.this, Manifest.permission.READ_EXTERNAL_STORAGE)
          != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(ShareAtv.this,
          Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

          AlertDialog.Builder builder = new AlertDialog.Builder(ShareAtv.this);
          builder.setMessage("To share bible image you have to allow us save bible image to your sd card.");
          builder.setTitle("Storage");
          builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              ActivityCompat.requestPermissions(ShareAtv.this, storage_permissions, requestCode);
            }
          });
          builder.show();
        } else {
          ActivityCompat.requestPermissions(ShareAtv.this, storage_permissions, requestCode);
        }
      } else {
        // Any code other than the share code is treated as save.
        if (requestCode == CLICK_SHARE_PERMISSIONS_REQUEST_STORAGE) {
          shareViaIntent();
        } else {
          FileUtil.getmInstance().saveBitmapToFile(mRlShare);
        }
      }
    } else {// Old phone
      if (requestCode == CLICK_SHARE_PERMISSIONS_REQUEST_STORAGE) {
        shareViaIntent();
      } else {
        FileUtil.getmInstance().saveBitmapToFile(mRlShare);
      }
    }
  }

  /**
   * Order matters: writeBitmapToFile must finish before getFile is read for the stream extra.
   */
  private void shareViaIntent() {
    // Write file
    FileUtil.getmInstance().writeBitmapToFile(mRlShare);

    // Send image to other application
    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType("image/jpg");
    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(FileUtil.getmInstance().getFile()));
    startActivity(Intent.createChooser(shareIntent, "Share image using"));
  }

  /**
   * Reached after the system permission dialog. A denial or an empty result, which happens when
   * the request is cancelled, does nothing.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case CLICK_SHARE_PERMISSIONS_REQUEST_STORAGE:
        // Only index 0 is checked; with storage_permissions that is READ_EXTERNAL_STORAGE.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          shareViaIntent();
        }
        break;

      case CLICK_SAVE_PERMISSIONS_REQUEST_STORAGE:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          FileUtil.getmInstance().saveBitmapToFile(mRlShare);
        }
        break;
    }
  }

  /**
   * ThreadMode.MAIN delivers on the UI thread, which the view and window updates here need.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void changeHeader(final ChangeHeader changeHeader) {
    Glide.with(ShareAtv.this).load(changeHeader.getResId()).into(mImgShare);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      getWindow().setStatusBarColor(changeHeader.getColorDark());
    }
    mFabShare.setBackgroundTintList(ColorStateList.valueOf(changeHeader.getColorVibrant()));
    // Same alpha blend as the palette path: the dark color's RGB with alpha forced to 0xA0.
    mRlTextShare.setBackgroundColor((changeHeader.getColorDark() & 0x00FFFFFF) | 0xA0000000);
  }

  /**
   * Scales to zero rather than changing visibility, so the button stays in the layout and showFab
   * can scale it back.
   */
  private void hideFab() {
    mFabShare.animate().scaleX(0).scaleY(0).setDuration(200).start();
  }

  private void showFab() {
    mFabShare.animate().scaleX(1).scaleY(1).setDuration(200).start();
  }

  /**
   * Posted while resumed. getmVerseChapter is dereferenced, so the event must carry a reference
   * string, empty to hide it.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void changeVerse(final ChangeVerse changeVerse) {
    mTvShare.setText(changeVerse.getmVerseShare());
    // The menu is rebuilt after this handler returns, so onCreateOptionsMenu sees the visibility
    // set below.
    invalidateOptionsMenu();

    if (changeVerse.getmVerseChapter().isEmpty()) {
      hideFab();

      mTvVerseChapter.setVisibility(View.GONE);
    } else {
      // showFab runs only on a change from hidden to shown, so repeated verse changes do not
      // restart the animation.
      if (mTvVerseChapter.getVisibility() == View.GONE) {
        mTvVerseChapter.setVisibility(View.VISIBLE);

        showFab();
      }
      mTvVerseChapter.setText(changeVerse.getmVerseChapter());
    }
  }

  /**
   * The interstitial is shown before super.onBackPressed finishes the activity, and the slide
   * transition is set right after finishing so it applies to this exit.
   */
  @Override public void onBackPressed() {
    showInterstitialAd();

    super.onBackPressed();
    overridePendingTransition(R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out);
  }
}
