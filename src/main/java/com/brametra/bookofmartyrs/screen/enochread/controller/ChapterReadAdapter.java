/*
 * Pager adapter that turns a list of DailyEnoch stories into ChapterReadFrg pages. Each page
 * fragment gets its story and position through a Bundle. instantiateItem and destroyItem keep
 * mRegisteredFragments in step with the pages that are currently alive, so callers can reach a
 * live fragment by position. Because getItemPosition returns POSITION_NONE, setChapListAndColor
 * makes the pager rebuild every page from the new list.
 */
package com.brametra.bookofmartyrs.screen.enochread.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.brametra.bookofmartyrs.screen.enochbook.model.DailyEnoch;
import com.brametra.bookofmartyrs.screen.enochread.presenter.frg.ChapterReadFrg;

import java.util.ArrayList;
import java.util.List;

public class ChapterReadAdapter extends FragmentStatePagerAdapter {
    private List<DailyEnoch> chapList = new ArrayList<>();
    private int color;
    /**
     * Position-to-fragment map filled in instantiateItem and emptied in destroyItem, so it holds
     * only pages the pager currently keeps.
     */
    private SparseArray<Fragment> mRegisteredFragments = new SparseArray<>();


    /**
     * Leaves chapList empty, so getCount is 0 and no page exists until setChapListAndColor
     * supplies a list.
     */
    public ChapterReadAdapter(FragmentManager fm) {
        super(fm);

    }

    public ChapterReadAdapter(FragmentManager fm, List<DailyEnoch> chapList,
                              int color) {
        super(fm);
        this.chapList = chapList;
        this.color = color;
    }

    public SparseArray<Fragment> getmRegisteredFragments() {
        return mRegisteredFragments;
    }

    /**
     * Replaces only the list; color keeps its constructor value, and notifyDataSetChanged plus
     * POSITION_NONE recreates all pages.
     */
    public void setChapListAndColor(List<DailyEnoch> chapList) {
        this.chapList = chapList;
        notifyDataSetChanged();
    }

    public List<DailyEnoch> getChapList() {
        return chapList;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets its chapter under "chap content" and its position under "position", the
        // keys ChapterReadFrg reads.
        ChapterReadFrg chapterFrg = new ChapterReadFrg();
        Bundle bundle = new Bundle();
        bundle.putParcelable("chap content", chapList.get(position));
        bundle.putInt("position", position);
        chapterFrg.setArguments(bundle);
        return chapterFrg;
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces the pager to recreate its pages whenever the data set changes
        return POSITION_NONE;

    }

    @Override
    public int getCount() {
        return chapList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The super call must run first so the base adapter can finish tearing the page down
        // before its registry entry is dropped.
        super.destroyItem(container, position, object);
        mRegisteredFragments.remove(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may hand back a restored fragment rather than calling getItem, so
        // registering here covers both new and restored pages.
        ChapterReadFrg topFragment = (ChapterReadFrg) super.instantiateItem(container, position);
        mRegisteredFragments.put(position, topFragment);
        return topFragment;
    }

    /**
     * Returns null for any position whose page is not currently instantiated, for example before
     * the list has loaded.
     */
    public Fragment getRegisteredFragment(int position) {
        return mRegisteredFragments.get(position);
    }
}
