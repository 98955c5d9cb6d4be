/*
 * Sets up the main tabbed screen: a toolbar installed as the activity's action bar, whose
 * navigation icon opens or closes the activity's left drawer, and a ViewPager whose tabs are shown
 * by SlidingTabLayout. Tab count and titles come from the arr_cat string array; position 0 shows
 * an EnochBookFrg and every other position a new HomeFrg. Setup runs in onActivityCreated, after
 * onCreateView has bound the views, and casts the host activity to AppCompatActivity and HomeAtv,
 * so it must be both.
 */
package com.brametra.bookofmartyrs.screen.home.presenter.frg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.common.view.BaseAdFrg;
import com.brametra.bookofmartyrs.common.view.SlidingTabLayout;
import com.brametra.bookofmartyrs.screen.enochbook.presenter.frg.EnochBookFrg;
import com.brametra.bookofmartyrs.screen.home.presenter.atv.HomeAtv;

public class TopFrg extends BaseAdFrg {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.viewpager_tabs)
    SlidingTabLayout mSlidingTabStrip;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private TabPagerAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.top_frg, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupAd();
        ((AppCompatActivity) getActivityReference()).setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(0xFFFFFFFF);
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looked up on every click rather than cached; the cast throws ClassCastException
                // if the host is not a HomeAtv.
                DrawerLayout drawerLayout = ((HomeAtv)getActivityReference()).getmDrawerLayout();
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            }
        });



        // The child fragment manager makes the pages children of this fragment instead of the
        // activity.
        mAdapter = new TabPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mSlidingTabStrip.setViewPager(mViewPager);
    }

    protected class TabPagerAdapter extends FragmentStatePagerAdapter {
        private SparseArray<Fragment> mRegisteredFragments = new SparseArray<>();
        /**
         * Read once when the adapter is built; its length is the page count and entry i is the
         * title of page i.
         */
        private String[] mListCat = CustomApplication.getContext().getResources().getStringArray(R.array.arr_cat);

        private TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            // Example: with three titles, position 0 gets an EnochBookFrg and positions 1 and 2
            // each get their own new HomeFrg.
            return (position == 0) ? new EnochBookFrg() : new HomeFrg();
        }

        public SparseArray<Fragment> getmRegisteredFragments() {
            return mRegisteredFragments;
        }


        @Override
        public final int getCount() {
            return mListCat.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mListCat[position];
        }

    }
}
