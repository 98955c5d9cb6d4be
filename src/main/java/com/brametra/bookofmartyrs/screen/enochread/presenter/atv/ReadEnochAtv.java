/*
 * Shows the book's stories as swipeable pages and lets the reader mark the visible story complete,
 * bookmark it or share it, with banner and interstitial ads. onCreate builds an empty
 * ChapterReadAdapter, then after a 400 ms delay loads the saved progress into mCurrentBook and
 * starts GetChapAsync, which fills dailyEnochList from SQLite and hands it to the adapter.
 * mCurrentItem holds the visible page position and changes on swipes, on ChangeEnochChap events
 * and from the intent extra. getStoryIndex maps that position to the story's book index for the
 * complete fab and the saved progress. EventBus events arrive only between onResume and onPause.
 */
package com.brametra.bookofmartyrs.screen.enochread.presenter.atv;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.brametra.bookofmartyrs.screen.enochbook.model.DailyEnoch;
import com.brametra.bookofmartyrs.screen.enochbook.model.EnochBook;
import com.brametra.bookofmartyrs.screen.enochbook.model.EnochBookDisplayingChapter;
import com.brametra.bookofmartyrs.screen.enochbook.presenter.event.ChangeListChapEnochComplete;
import com.brametra.bookofmartyrs.screen.enochbook.presenter.event.NotifyEnochHeaderTop;
import com.brametra.bookofmartyrs.screen.enochbook.presenter.interfc.IGetStatusReadingEnochBook;
import com.brametra.bookofmartyrs.screen.enochread.controller.ChapterReadAdapter;
import com.brametra.bookofmartyrs.screen.enochread.event.ChangeEnochChap;
import com.brametra.bookofmartyrs.screen.enochread.presenter.frg.ChapterReadFrg;
import com.brametra.bookofmartyrs.screen.enochread.presenter.frg.ChooseChapterReadDialogFrg;
import com.brametra.bookofmartyrs.screen.read.presenter.interfc.IColorStyle;
import com.brametra.bookofmartyrs.screen.read.presenter.interfc.IGetIntentExtra;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadEnochAtv extends BaseAdAtv implements IColorStyle, IGetIntentExtra, IGetStatusReadingEnochBook {

    @BindView(R.id.tv_title_toolbar)
    TextView mTvToolbarTitle;

    @BindView(R.id.ib_complete)
    FloatingActionButton mFab;

    @BindView(R.id.pager_chap)
    ViewPager mVpChap;

    @BindView(R.id.pb_read)
    ProgressBar mPbRead;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.rl)
    RelativeLayout rl;

    /**
     * Pager position of the visible page, starting from the "chap index" extra, which defaults to
     * 0.
     */
    private int mCurrentItem;
    private ChapterReadAdapter mChapterPagerAdapter;
    /**
     * Null until GetChapAsync finishes; after that it is the same list the adapter pages over.
     */
    List<DailyEnoch> dailyEnochList;
    /**
     * Chooses the data source in GetChapAsync: bookmarked stories when true, the whole book
     * otherwise.
     */
    private boolean isNavigateFromBookmarkScreen;

    private String chapTitle;
    /**
     * Null until the delayed runnable in onCreate calls getStatusReadingBook, which is why
     * showOrHideFab checks it.
     */
    private EnochBook mCurrentBook;

    protected AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set, because it only reads intent extras into fields that
        // later steps use.
        getExtra();
        setContentView(R.layout.atv_read_enoch);
        ButterKnife.bind(this);

        mAdView = (AdView) findViewById(R.id.adView);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        notifyColorStyle();
        mTvToolbarTitle.setText(chapTitle);
        mChapterPagerAdapter = new ChapterReadAdapter(getSupportFragmentManager());
        mVpChap.setAdapter(mChapterPagerAdapter);

        // Loading waits 400 ms. Until then mCurrentBook is null, so the fab starts shown.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getStatusReadingBook();
                showOrHideFab();
                new GetChapAsync().execute();
                if (mAdView != null) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mAdView.loadAd(adRequest);
                }
                setupAd();

            }
        }, 400);
        mVpChap.addOnPageChangeListener(mOnPageChangeListener);

    }

    private void setupAd(){
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(CustomApplication.getContext().getString(R.string.intersititial_ad_unit_id));
        requestNewInterstitial();
        // Requesting again after each close keeps a loaded ad ready for the next
        // showInterstitialAd call.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });


    }

    private void requestNewInterstitial() {
            AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @OnClick(R.id.ib_complete)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_complete:
                // Appends the visible story's index, then saves the book and broadcasts the list
                // so other screens update.
                List<Integer> listChapComplete = mCurrentBook.getChapComplete();
                listChapComplete.add(getStoryIndex());
                mCurrentBook.setChapComplete(listChapComplete);
                SavePrefUtil.getInstance().setEnochBookSaved(mCurrentBook);
                hideFab();
                EventBus.getDefault().post(new ChangeListChapEnochComplete(mCurrentBook.getChapComplete()));
                break;
        }
    }

    @Override
    public void getExtra() {
        mCurrentItem = getIntent().getIntExtra("chap index", 0);
        chapTitle = getIntent().getStringExtra("chap title");
        isNavigateFromBookmarkScreen = getIntent().getBooleanExtra("from bookmark", false);
    }


    private void hideFab() {
        // Moves the fab back to translation 0, its layout position, over 400 ms; showFab raises it
        // by dm_margin_positive_fab pixels.
        mFab.animate()
                .translationY(0)
                .setDuration(400L)
                .start();
    }

    private void showFab() {
        mFab.animate()
                .translationY(-1 * getResources().getDimensionPixelOffset(R.dimen.dm_margin_positive_fab))
                .setDuration(400L)
                .start();

    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        int currentState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps mCurrentItem in step with swipes so complete, bookmark and back act on the
            // visible story.
            mCurrentItem = position;
            showOrHideFab();
            // The fragment comes from the adapter's registry, which instantiateItem fills for each
            // page the pager creates.
            ChapterReadFrg chapterFragment = (ChapterReadFrg) mChapterPagerAdapter.getmRegisteredFragments().get(position);
            mTvToolbarTitle.setText(chapterFragment.getmDailyEnoch().getmChapTitle());
            // The interstitial waits 800 ms after the page changes.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    showInterstitialAd();
                }
            }, 800);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            currentState = state;
        }
    };

    public int getmCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Receives events on the main thread. It sets mCurrentItem before moving the pager, so the fab
     * state already reflects the target page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeChap(ChangeEnochChap changeChap) {
        showInterstitialAd();
        mCurrentItem = changeChap.getChapOrder();
        showOrHideFab();
        mVpChap.setCurrentItem(mCurrentItem);
    }

    /**
     * Also receives the event this activity posts from onClick, so mCurrentBook is set again to
     * the same list and the fab stays hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeListChapComplete(ChangeListChapEnochComplete changeListChapComplete) {
        mCurrentBook.setChapComplete(changeListChapComplete.getmListChapComplete());
        showOrHideFab();
    }

    /**
     * The visible story's index in the whole book. On the favourites the pages are only the
     * favourite stories, so the page position is not the index; before the list loads it is.
     */
    private int getStoryIndex() {
        return dailyEnochList != null ? dailyEnochList.get(mCurrentItem).getmChapIndex() : mCurrentItem;
    }

    private void showOrHideFab() {
        // A null book counts as not complete, so the fab is shown.
        if (mCurrentBook != null && mCurrentBook.containChapComplete(getStoryIndex()))
            hideFab();
        else
            showFab();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_action_toolbar, menu);

        MenuItem menuItem = menu.findItem(R.id.it_bookmark);
        // Null until the current page is instantiated; the icon then keeps its menu default.
        ChapterReadFrg chapterFrg = (ChapterReadFrg) mChapterPagerAdapter.getRegisteredFragment(mCurrentItem);
        if (chapterFrg != null) {
            // A null status from the "comments" bookmark lookup is treated as an error and shown
            // as a toast instead of changing the icon.
            Boolean statusBookmark = SqliteService.getInstance(CustomApplication.getContext())
                    .getStatusBookmark(chapterFrg.getChapterId(), "comments");
            if (statusBookmark != null) {
                menuItem.setIcon(statusBookmark ? R.drawable.ic_favorite_white_selected : R.drawable.ic_favorite_white);
            } else {
                Toast.makeText(CustomApplication.getContext(), "error happended", Toast.LENGTH_SHORT).show();
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.it_bookmark:
                ChapterReadFrg chapterFrg = (ChapterReadFrg) mChapterPagerAdapter.getRegisteredFragment(mCurrentItem);
                if (chapterFrg != null) {
                    // The toggle returns the new state, for example true after adding a bookmark,
                    // and that state picks the filled or outline icon.
                    Boolean isFavorite = SqliteService.getInstance(CustomApplication.getContext())
                            .toggleBookmark(chapterFrg.getChapterId(), "comments");
                    if (isFavorite != null) {
                        item.setIcon(isFavorite ? R.drawable.ic_favorite_white_selected : R.drawable.ic_favorite_white);
                    } else {
                        Toast.makeText(CustomApplication.getContext(), "error happended", Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            case R.id.it_share:
                // The rl layout is first written to the file FileUtil keeps, and that file is then
                // sent as an image/jpg stream through the system chooser.
                FileUtil.getmInstance().writeBitmapToFile(rl);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("image/jpg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(FileUtil.getmInstance().getFile()));
                startActivity(Intent.createChooser(shareIntent, "Share enoch book"));
                return false;
            case R.id.it_book:
                // The dialog gets the book title under "book title" and is shown through the
                // support fragment manager.
                Bundle bundle = new Bundle();
                bundle.putString("book title", chapTitle);
                ChooseChapterReadDialogFrg chooseChapterDialogFrg = new ChooseChapterReadDialogFrg();
                chooseChapterDialogFrg.setArguments(bundle);
                chooseChapterDialogFrg.show(getSupportFragmentManager(), "choose chapter dialog");
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void notifyColorStyle() {
        // Tints both the fab and the progress spinner with colorPrimary from the application
        // resources.
        mFab.setBackgroundTintList(ColorStateList.valueOf(CustomApplication.getContext().getResources().getColor(R.color.colorPrimary)));
        mPbRead.getIndeterminateDrawable().setColorFilter(CustomApplication.getContext().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public EnochBook getStatusReadingBook() {
        // Prefers the book saved in preferences and falls back to the SQLite default when nothing
        // has been saved.
        mCurrentBook = SavePrefUtil.getInstance().getEnochBookSaved();
        mCurrentBook = mCurrentBook != null ? mCurrentBook :
                SqliteService.getInstance(CustomApplication.getContext())
                        .getEnochBookDefault();
        return mCurrentBook;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limits event delivery to the resumed state
        // and keeps each register paired with one unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Progress is saved only once the list has loaded. The story's content, book index and
        // title go to preferences and to the NotifyEnochHeaderTop event.
        if (mChapterPagerAdapter.getChapList().size() > 0) {
            EnochBookDisplayingChapter enochDisplayingChapter = new EnochBookDisplayingChapter(mCurrentBook,
                    dailyEnochList.get(mCurrentItem).getmChapContent(),
                    getStoryIndex(),
                    dailyEnochList.get(mCurrentItem).getmChapTitle());
            SavePrefUtil.getInstance().setEnochDisplayingChapter(enochDisplayingChapter);
            SavePrefUtil.getInstance().setReadEnochEver();
            EventBus.getDefault().post(new NotifyEnochHeaderTop(enochDisplayingChapter));
        }
        // The ad check runs before finishing, and the slide animation is set after
        // super.onBackPressed so that it applies to the closing transition.
        showInterstitialAd();
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out);
    }

    private void showInterstitialAd() {
        // Shows only when an ad is loaded and isDivisible20 returns true.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() && SavePrefUtil.getInstance().isDivisible20()) {
            mInterstitialAd.show();
        }
    }

    class GetChapAsync extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner replaces the pager while the list loads.
            mPbRead.setVisibility(View.VISIBLE);
            mVpChap.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a background thread and only assigns dailyEnochList; onPostExecute reads it
            // on the main thread after this returns.
            if (isNavigateFromBookmarkScreen) {
                dailyEnochList = SqliteService.getInstance(CustomApplication.getContext())
                        .getListBookmark("comments");
            } else
                dailyEnochList = SqliteService.getInstance(CustomApplication.getContext())
                        .getListAllEnoch();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Setting the list rebuilds the pages; setCurrentItem then restores the position taken
            // from the intent or from a ChangeEnochChap event.
            mChapterPagerAdapter.setChapListAndColor(dailyEnochList);
            mVpChap.setCurrentItem(mCurrentItem);
            // The list gives the visible story's index, which the fab state follows.
            showOrHideFab();
            // The pager is revealed 1 s after the data is set.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mVpChap.setVisibility(View.VISIBLE);
                    mPbRead.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }
}
