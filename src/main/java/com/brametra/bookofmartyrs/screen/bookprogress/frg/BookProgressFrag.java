/*
 * Shows reading progress as three swipeable tabs. One tab holds the overall progress list, one the
 * old-testament book list and one the new-testament book list, all taken from a single MyProgress
 * snapshot loaded from SqliteService. The toolbar's navigation button posts a ToggleMenu event. A
 * ChangeListChapComlete event reloads the snapshot from the database and pushes the fresh lists
 * into the already-created tab fragments. Banner and interstitial ads are set up shortly after
 * creation, and after a page change an interstitial is shown if one is loaded and SavePrefUtil
 * allows it.
 */
package com.brametra.bookofmartyrs.screen.bookprogress.frg;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.business.SqliteService;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.common.view.BaseAdFrg;
import com.brametra.bookofmartyrs.common.view.SlidingTabLayout;
import com.brametra.bookofmartyrs.save.util.SavePrefUtil;
import com.brametra.bookofmartyrs.screen.bookprogress.model.MyProgress;
import com.brametra.bookofmartyrs.screen.home.event.ToggleMenu;
import com.brametra.bookofmartyrs.screen.read.presenter.event.ChangeListChapComlete;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookProgressFrag extends BaseAdFrg {

    /**
     * Bound from the base_view_pager layout in onCreateView, so they are usable only after that
     * call.
     */
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.viewpager) ViewPager mViewPager;
    @BindView(R.id.viewpager_tabs) SlidingTabLayout mViewPagerTabs;

    TabPagerAdapter mAdapter;
    /**
     * Starts empty and is replaced by the database snapshot in onActivityCreated before the
     * adapter is built, so getItem reads loaded data.
     */
    MyProgress myProgress = new MyProgress();
    /**
     * Stays null until the delayed setup in onActivityCreated runs.
     */
    private InterstitialAd mInterstitialAd;

    public BookProgressFrag() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_view_pager, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((AppCompatActivity) getActivityReference()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivityReference()).getSupportActionBar().setTitle(CustomApplication.getContext().getString(R.string.books));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ToggleMenu());
            }
        });
        // The progress must be loaded before the adapter is created, because getItem copies these
        // lists into each page's arguments.
        myProgress = SqliteService.getInstance(CustomApplication.getContext()).getProgress();
        mAdapter = new TabPagerAdapter(getChildFragmentManager());
        // Keeping up to three pages on each side alive means none of the three tabs is destroyed
        // while the user swipes. changeListChapComplete relies on this, because it looks up
        // positions 0, 1 and 2 in the registered-fragment map.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mAdapter);
        mViewPagerTabs.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        // Ad setup waits 400 ms after the pager is built. Until then mInterstitialAd is null,
        // which showInterstitialAd checks for.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupAd();
                setupIntersitialAd();
            }
        }, 400);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs each time the fragment returns to the foreground, so the check stops a
        // second registration with the bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy keeps progress updates arriving while the fragment is
        // paused.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches fragments and adapters. It re-reads progress from
     * the database and hands each list to the page registered at the matching position: 0 gets the
     * overall list, 1 the old-testament books and 2 the new-testament books.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeListChapComplete(final ChangeListChapComlete changeListChapComplete) {
        myProgress = SqliteService.getInstance(CustomApplication.getContext()).getProgress();
        MyProgressFrg myProgressFrg = (MyProgressFrg) mAdapter.getmRegisteredFragments().get(0);
        myProgressFrg.notifyData((ArrayList) myProgress.getEntityMyProgressList());

        TestamentProgressFrg oldTestamentFrg = (TestamentProgressFrg) mAdapter.getmRegisteredFragments().get(1);
        oldTestamentFrg.notifyData((ArrayList) myProgress.getBookOldTestamentList());

        TestamentProgressFrg newTestamentFrg = (TestamentProgressFrg) mAdapter.getmRegisteredFragments().get(2);
        newTestamentFrg.notifyData((ArrayList) myProgress.getBookNewTestamentList());
    }

    /**
     * Builds the three progress pages and records each live page by position, so the outer
     * fragment can reach them.
     */
    protected class TabPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Maps position to fragment. It is filled in instantiateItem and cleared in destroyItem,
         * so it holds only pages that currently exist.
         */
        private SparseArray<Fragment> mRegisteredFragments = new SparseArray<>();
        private String[] mListPage;

        private TabPagerAdapter(FragmentManager fm) {
            super(fm);
            mListPage = CustomApplication.getContext().getResources().getStringArray(R.array.arr_page);
        }

        /**
         * Each page gets its list through a Bundle, under a key the page reads back.
         * TestamentProgressFrg reads "Testament Progress". A position outside 0 to 2 falls through
         * the switch and returns null.
         */
        @Override
        public final Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("My Progress", (ArrayList<? extends Parcelable>) myProgress.getEntityMyProgressList());
                    fragment = new MyProgressFrg();
                    fragment.setArguments(bundle);
                    break;

                case 1:
                    Bundle bundleOldTestament = new Bundle();
                    bundleOldTestament.putParcelableArrayList("Testament Progress", (ArrayList<? extends Parcelable>) myProgress.getBookOldTestamentList());
                    TestamentProgressFrg testamentProgressFrg = new TestamentProgressFrg();
                    testamentProgressFrg.setArguments(bundleOldTestament);
                    fragment = testamentProgressFrg;
                    break;

                case 2:
                    Bundle bundleNewTestament = new Bundle();
                    bundleNewTestament.putParcelableArrayList("Testament Progress", (ArrayList<? extends Parcelable>) myProgress.getBookNewTestamentList());
                    TestamentProgressFrg newTestamentProgressFrg = new TestamentProgressFrg();
                    newTestamentProgressFrg.setArguments(bundleNewTestament);
                    fragment = newTestamentProgressFrg;
                    break;

            }
            return fragment;
        }

        /**
         * POSITION_NONE tells the ViewPager that no existing page keeps its place, so a data-set
         * change rebuilds every page instead of reusing the old ones.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        public SparseArray<Fragment> getmRegisteredFragments() {
            return mRegisteredFragments;
        }

        /**
         * The page count and the titles both come from the arr_page string array. Its length must
         * not exceed the three positions that getItem handles.
         */
        @Override
        public final int getCount() {
            return mListPage.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mListPage[position];
        }

        /**
         * Drops the page from the map so changeListChapComplete never reaches a destroyed
         * fragment.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            mRegisteredFragments.remove(position);
        }

        /**
         * The superclass may hand back a restored fragment rather than a fresh one from getItem.
         * Recording whatever it returns keeps the map pointing at the fragment that is actually
         * shown.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment topFragment = (Fragment) super.instantiateItem(container, position);
            mRegisteredFragments.put(position, topFragment);
            return topFragment;
        }
    }

    /**
     * Creates the interstitial against the activity, sets its unit id and starts loading the first
     * ad.
     */
    private void setupIntersitialAd() {
        mInterstitialAd = new InterstitialAd(getActivityReference());
        mInterstitialAd.setAdUnitId(CustomApplication.getContext().getString(R.string.intersititial_ad_unit_id));
        requestNewInterstitial();
        // Once an ad is closed, the next one is requested right away, so a loaded ad is usually
        // ready for the next page change.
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

    /**
     * Only page selection triggers anything here.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        int currentState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // The 800 ms delay lets the swipe settle before showInterstitialAd checks whether an ad is
        // loaded.
        @Override
        public void onPageSelected(int position) {
            new Handler().postDelayed(new Runnable() {
                @Override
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

    private void showInterstitialAd() {
        // mInterstitialAd is null until the delayed setup runs. The ad is shown only when it is
        // loaded and SavePrefUtil reports isDivisible20.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() && SavePrefUtil.getInstance().isDivisible20()) {
            mInterstitialAd.show();
        }
    }
}
