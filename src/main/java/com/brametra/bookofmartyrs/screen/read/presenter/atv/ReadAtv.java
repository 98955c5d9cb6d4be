/*
 * Shows the chapters of one book in a swipeable pager, and lets the reader switch book, jump to a
 * chapter, mark a chapter complete and share it. Launch extras set the book, the colours and the
 * starting chapter. After a 400 ms delay the book's saved reading status is loaded, and a
 * background task pulls its chapters from SQLite into the pager adapter. The complete button's
 * position depends on whether the current chapter number (page index plus one) is in the book's
 * completed list, so the paths that change mCurrentItem or that list call showOrHideFab. EventBus
 * events change the chapter or the completed list while the activity is resumed, and leaving posts
 * a preview of the current chapter for the home screen.
 */
package com.brametra.bookofmartyrs.screen.read.presenter.atv;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.brametra.bookofmartyrs.common.util.NavigationUtil;
import com.brametra.bookofmartyrs.common.util.UtilDrawable;
import com.brametra.bookofmartyrs.common.view.BaseAdAtv;
import com.brametra.bookofmartyrs.save.model.Book;
import com.brametra.bookofmartyrs.save.util.SavePrefUtil;
import com.brametra.bookofmartyrs.screen.home.model.HomeDisplayingChapter;
import com.brametra.bookofmartyrs.screen.read.presenter.adapter.ChapterPagerAdapter;
import com.brametra.bookofmartyrs.screen.read.presenter.event.ChangeBook;
import com.brametra.bookofmartyrs.screen.read.presenter.event.ChangeChap;
import com.brametra.bookofmartyrs.screen.read.presenter.event.ChangeListChapComlete;
import com.brametra.bookofmartyrs.screen.read.presenter.event.NotifyHeaderTop;
import com.brametra.bookofmartyrs.screen.read.presenter.frg.ChapterFrg;
import com.brametra.bookofmartyrs.screen.read.presenter.frg.ChooseChapterDialogFrg;
import com.brametra.bookofmartyrs.screen.read.presenter.interfc.IColorStyle;
import com.brametra.bookofmartyrs.screen.read.presenter.interfc.IGetIntentExtra;
import com.brametra.bookofmartyrs.screen.read.presenter.interfc.IGetStatusReadingBook;
import com.brametra.bookofmartyrs.screen.read.presenter.model.Chap;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadAtv extends BaseAdAtv implements IColorStyle, IGetIntentExtra, IGetStatusReadingBook {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvToolbarTitle;
    @BindView(R.id.ib_complete)
    FloatingActionButton mFab;

    @BindView(R.id.pager_chap)
    ViewPager mVpChap;
    @BindView(R.id.pb_read)
    ProgressBar mPbRead;

    /**
     * Id of the book on screen; it is replaced when another book is picked from the title menu and
     * is the key for its saved reading status.
     */
    private String mCurrentBookId;
    private String bookName;
    /**
     * Reading status of the current book, from saved preferences or else the database; it stays
     * null until the delayed work in onCreate runs, which showOrHideFab allows for.
     */
    private Book mCurrentBook;

    /**
     * Zero-based page index of the shown chapter; chapter numbers that are saved, shared or marked
     * complete are this plus one.
     */
    private int mCurrentItem;
    private int colorPrimary;
    private int colorDark;

    private ChapterPagerAdapter mChapterPagerAdapter;

    /**
     * All books, loaded once in onCreate; the title popup uses each list index as its menu item
     * id.
     */
    List<Book> bookList;

    protected AdView mAdView;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads colours, book and chapter before the layout, so notifyColorStyle and the toolbar
        // title below have their values.
        getExtra();
        setContentView(R.layout.atv_read);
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
        mTvToolbarTitle.setText(bookName);

        mChapterPagerAdapter = new ChapterPagerAdapter(getSupportFragmentManager());

        mVpChap.setAdapter(mChapterPagerAdapter);

        // Book status, chapter loading and ads wait 400 ms after creation; until then mCurrentBook
        // stays null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrentBook = getStatusReadingBook();
                showOrHideFab();
                // Arguments go in the order doInBackground hands them to getListChap: id, name,
                // getIcBibleName value, mode as text, category.
                new GetChapAsync().execute(mCurrentBookId, bookName,
                        mCurrentBook.getIcBibleName(),
                        String.valueOf(mCurrentBook.getMode()),
                        mCurrentBook.getCategory());

                if (mAdView != null){
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mAdView.loadAd(adRequest);
                }

                setupAd();

            }
        }, 400);

        bookList = SqliteService.getInstance(CustomApplication.getContext()).getAllListBook();
        mVpChap.addOnPageChangeListener(mOnPageChangeListener);
    }

    /**
     * Creates the interstitial and loads its first ad; the listener requests a fresh ad each time
     * a shown one is closed.
     */
    private void setupAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(CustomApplication.getContext().getString(R.string.intersititial_ad_unit_id));

        requestNewInterstitial();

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

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        // Last scroll state reported by the pager, read when the delayed work after a page
        // selection runs.
        int currentState;

        @Override
        public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(final int position) {
            mCurrentItem = position;
            showOrHideFab();

            // After 800 ms the new page's fragment loads its data only if the pager has come to
            // rest, so pages flicked past while scrolling are not loaded; a position with no
            // registered fragment is skipped.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInterstitialAd();
                    if (currentState == ViewPager.SCROLL_STATE_IDLE){
                        ChapterFrg chapterFragment = (ChapterFrg) mChapterPagerAdapter.getmRegisteredFragments().get(position);
                        if (chapterFragment != null)  chapterFragment.getData();
                    }
                }
            }, 800);

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            currentState = state;
        }
    };

    @OnClick({R.id.tv_title_toolbar, R.id.ib_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_toolbar:
                showPopupMenu(mTvToolbarTitle);
                break;
            case R.id.ib_complete:
                // Marks the shown chapter done by its one-based number (page 4 adds 5), saves the
                // status under the book id, moves the button to its hidden position and posts the
                // new list.
                List<Integer> listChapComplete = mCurrentBook.getChapComplete();
                listChapComplete.add(mCurrentItem + 1);
                mCurrentBook.setChapComplete(listChapComplete);
                SavePrefUtil.getInstance().setBookSaved(mCurrentBookId, mCurrentBook);
                hideFab();
                EventBus.getDefault().post(new ChangeListChapComlete(mCurrentBook.getChapComplete()));
                break;
        }
    }

    @Override
    public void getExtra() {
        // Both colours fall back to the same default when the extra is absent.
        colorDark = getIntent().getIntExtra("color dark", -49023);
        colorPrimary = getIntent().getExtras().getInt("color", -49023);
        mCurrentBookId = getIntent().getStringExtra("id");
        bookName = getIntent().getStringExtra("book");
        // chapter_num arrives as one-based text, so "3" becomes page 2; a missing or non-numeric
        // value makes Integer.valueOf throw.
        mCurrentItem = Integer.valueOf(getIntent().getStringExtra("chapter_num")) - 1;
    }

    /**
     * Returns the button to its layout position; showFab instead lifts it by the
     * dm_margin_positive_fab dimension, both over 400 ms.
     */
    private void hideFab() {
        mFab.animate().translationY(0).setDuration(400).start();
    }

    private void showFab() {
        mFab.animate().translationY(-getResources().getDimensionPixelOffset(R.dimen.dm_margin_positive_fab)).setDuration(400).start();
    }

    public int getmCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Lists every book under its index, so the click handler maps the item id straight back into
     * bookList; picking one switches colours, title and status to that book and restarts at its
     * first chapter.
     */
    void showPopupMenu(View v) {
        PopupMenu mPopupMenu = new PopupMenu(ReadAtv.this, mTvToolbarTitle);
        Menu menu = mPopupMenu.getMenu();
        for (int i = 0; i < bookList.size(); i++) {
            menu.add(Menu.NONE, i, i, bookList.get(i).getBookName());
        }
        mPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Book book = bookList.get(item.getItemId());

                // getColorStyle's result is read as primary at index 0 and dark at index 1.
                int[] colorStyle = UtilDrawable.getmInstance().getColorStyle(book.getCategory(), book.getMode());
                colorPrimary = colorStyle[0];
                colorDark = colorStyle[1];
                mCurrentBookId = book.getBookId();
                bookName = book.getBookName();
                mCurrentItem = 0;

                mTvToolbarTitle.setText(bookName);
                mCurrentBook = getStatusReadingBook();
                notifyColorStyle();
                // From page 0 no page change follows, so the fab is set for the new book here.
                showOrHideFab();

                changeBook(new ChangeBook(mCurrentBookId, colorPrimary, bookName, mCurrentBook.getIcBibleName(),
                        String.valueOf(mCurrentBook.getMode()), mCurrentBook.getCategory()));
                return false;
            }
        });
        mPopupMenu.show();
    }

    /**
     * Retints the progress bar and reloads chapters for the chosen book; mCurrentItem is already 0
     * here, so onPostExecute lands on the first page.
     */
    private void changeBook(ChangeBook changeBook) {
        colorPrimary = changeBook.getColor();
        mPbRead.getIndeterminateDrawable().setColorFilter(colorPrimary,
                PorterDuff.Mode.SRC_ATOP);
        new GetChapAsync().execute(changeBook.getBookId(), changeBook.getBookName(),
                changeBook.getIcBibleName(), changeBook.getMode(), changeBook.getCategory());
    }

    /**
     * Runs on the main thread for a ChangeChap posted while resumed; its chapter order is used
     * directly as the zero-based page index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeChap(ChangeChap changeChap){
        showInterstitialAd();
        mCurrentItem = changeChap.getChapOrder();
        showOrHideFab();
        mVpChap.setCurrentItem(mCurrentItem);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeListChapComplete(ChangeListChapComlete changeListChapComplete){
        mCurrentBook.setChapComplete(changeListChapComplete.getmListChapComplete());
        showOrHideFab();
    }

    /**
     * Hidden position when the one-based chapter is in the completed list; shown otherwise,
     * including when no status is loaded.
     */
    private void showOrHideFab() {
        if (mCurrentBook != null && mCurrentBook.containChapComplete(mCurrentItem + 1))
            hideFab();
        else showFab();
    }

    /**
     * Loads a book's chapters off the main thread, keeping the pager hidden behind the progress
     * bar until a second after the adapter has the new list.
     */
    class GetChapAsync extends AsyncTask<String, Void, List<Chap>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mPbRead.setVisibility(View.VISIBLE);
            mVpChap.setVisibility(View.GONE);
        }

        @Override
        protected List<Chap> doInBackground(String... params) {
            // Params in order: book id, book name, getIcBibleName value, mode, category, as passed
            // by onCreate and changeBook.
            return SqliteService.getInstance(CustomApplication.getContext()).getListChap(params[0], params[1], params[2], params[3], params[4]);
        }

        @Override
        protected void onPostExecute(List<Chap> chapList) {
            super.onPostExecute(chapList);
            // The pager's refresh may select a clamped page and overwrite mCurrentItem.
            int item = mCurrentItem;
            mChapterPagerAdapter.setChapListAndColor(chapList, colorPrimary);
            mVpChap.setCurrentItem(item);

            // The pager stays hidden one more second after its data is set before the spinner is
            // swapped out.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVpChap.setVisibility(View.VISIBLE);
                    mPbRead.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_action_toolbar_kjv, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.it_share:
                // Shares with the one-based chapter number; the last argument is always "1".
                NavigationUtil.getmInstance().navigateToShareScreen(this, String.valueOf(mCurrentItem + 1), bookName,
                        mCurrentBookId, String.valueOf(1));
                break;
            case R.id.it_book:
                // Hands the current book's id and title to the chapter picker dialog under these
                // keys.
                Bundle bundle = new Bundle();
                bundle.putString("book id", mCurrentBookId);
                bundle.putString("book title", bookName);
                ChooseChapterDialogFrg chooseChapterDialogFrg = new ChooseChapterDialogFrg();
                chooseChapterDialogFrg.setArguments(bundle);
                chooseChapterDialogFrg.show(getSupportFragmentManager(), "choose chapter dialog");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void notifyColorStyle() {
        // The status bar colour can only be set from Lollipop on; older versions get just the
        // toolbar, button and spinner tints.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(colorDark);
        }
        mToolbar.setBackgroundColor(colorPrimary);
        mFab.setBackgroundTintList(ColorStateList.valueOf(colorPrimary));
        mPbRead.getIndeterminateDrawable().setColorFilter(colorPrimary,
                PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public Book getStatusReadingBook() {
        // Saved preferences win; the database copy is used only when nothing is saved for this id.
        // The result is also stored in mCurrentBook.
        mCurrentBook = SavePrefUtil.getInstance().getBookSaved(mCurrentBookId);
        mCurrentBook = mCurrentBook == null ? SqliteService.getInstance(CustomApplication.getContext()).getBook(mCurrentBookId) : mCurrentBook;
        // A starting index equal to the chapter count is pulled back one, so 10 with 10 chapters
        // becomes 9, the last page.
        if (mCurrentItem == mCurrentBook.getTotalChap()) mCurrentItem--;
        return mCurrentBook;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Events are delivered only between onResume and onPause, so posts made while another
        // screen covers this one are not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Only once chapters have loaded: keeps up to the first five verses of the shown chapter
        // with its one-based number as the home preview, records that reading happened, and posts
        // the preview with the current colour.
        if (mChapterPagerAdapter.getChapList().size() > 0) {
            StringBuilder content = new StringBuilder();
            List<String> listVerse = mChapterPagerAdapter.getChapList().get(mCurrentItem).getListVeser();
            for (int i = 0; i < listVerse.size(); i++) {
                if (i < 5) content.append(listVerse.get(i));
                else break;
            }
            HomeDisplayingChapter
                    homeDisplayingChapter = new HomeDisplayingChapter(mCurrentBook, content.toString(), String.valueOf(mCurrentItem + 1));
            SavePrefUtil.getInstance().setHomeDisplayingChapter(homeDisplayingChapter);
            SavePrefUtil.getInstance().setReadEver();
            EventBus.getDefault().post(new NotifyHeaderTop(colorPrimary, homeDisplayingChapter));
        }

        // The interstitial may be shown just before the activity finishes with its slide
        // animation.
        showInterstitialAd();

        super.onBackPressed();
        overridePendingTransition(R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out);
    }

    /**
     * Shows only when an ad is loaded and isDivisible20 returns true.
     */
    private void showInterstitialAd(){
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()){
            if (SavePrefUtil.getInstance().isDivisible20()){
                mInterstitialAd.show();
            }
        }
    }

}
