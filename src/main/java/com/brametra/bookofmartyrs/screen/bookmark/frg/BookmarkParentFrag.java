/*
 * Bookmark screen host. It installs its toolbar as the activity's action bar and holds a ViewPager
 * with two tabs. Tab 0 is a BookmarkFrag and tab 1 a BookmarkNotesFrg, both nested under this
 * fragment's child FragmentManager. The toolbar's navigation icon posts a ToggleMenu event on the
 * default EventBus. All setup happens in onActivityCreated, after onCreateView has inflated the
 * layout that getView() searches.
 */
package com.brametra.bookofmartyrs.screen.bookmark.frg;

import android.graphics.Color;
import android.os.Bundle;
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

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.common.view.BaseAdFrg;
import com.brametra.bookofmartyrs.common.view.SlidingTabLayout;
import com.brametra.bookofmartyrs.screen.home.event.ToggleMenu;

import org.greenrobot.eventbus.EventBus;

public class BookmarkParentFrag extends BaseAdFrg {

    private Toolbar mToolbar;
    private SlidingTabLayout mSlidingTabStrip;
    private ViewPager mViewPager;
    private TabPagerAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_bookmark_parent, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupAd();

        // getView() is non-null here because onCreateView returned the inflated layout.
        mToolbar = (Toolbar) getView().findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivityReference()).setSupportActionBar(mToolbar);
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setNavigationIcon(R.drawable.ic_menu);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries no data. Whatever subscribes to ToggleMenu decides what
                // happens.
                EventBus.getDefault().post(new ToggleMenu());
            }
        });
        mToolbar.setTitle(CustomApplication.getContext().getString(R.string.bookmark));
        // Child fragment manager, so the tab fragments belong to this fragment and not to the
        // activity.
        mAdapter = new TabPagerAdapter(getChildFragmentManager());
        mViewPager = (ViewPager) getView().findViewById(R.id.viewpager);
        mViewPager.setAdapter(mAdapter);
        mSlidingTabStrip = (SlidingTabLayout) getView().findViewById(R.id.viewpager_tabs);
        // Done last, once the pager already has its adapter.
        mSlidingTabStrip.setViewPager(mViewPager);
    }
    // Adapter
    protected class TabPagerAdapter extends FragmentStatePagerAdapter {
        private SparseArray<Fragment> mRegisteredFragments = new SparseArray<>();
        private TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public final Fragment getItem(int position) {
            // A fresh fragment is returned on each call. Any position other than 0 yields a
            // BookmarkNotesFrg; with a count of 2 that is only position 1.
            return position == 0 ? new BookmarkFrag() : new BookmarkNotesFrg();
        }
        public SparseArray<Fragment> getmRegisteredFragments() {
            return mRegisteredFragments;
        }

        @Override
        public final int getCount() {
            // Must stay in step with getItem and getPageTitle, which handle positions 0 and 1.
            return 2;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Any position outside 0 and 1 gets an empty title.
            return position == 0 ? "Enoch Book" : position == 1 ? "King James Bible" : "";
        }
    }


}
