/*
 * Pages through chapters. Each position gets a new ChapterFrg whose arguments hold the chapter,
 * the colour and the position. getItemPosition returns POSITION_NONE, so the notifyDataSetChanged
 * call in setChapListAndColor rebuilds every page with the new list and colour.
 * mRegisteredFragments maps positions to the fragments that currently exist, so callers can reach
 * live pages through getmRegisteredFragments.
 */
package com.brametra.bookofmartyrs.screen.read.presenter.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.brametra.bookofmartyrs.screen.read.presenter.frg.ChapterFrg;
import com.brametra.bookofmartyrs.screen.read.presenter.model.Chap;

import java.util.ArrayList;
import java.util.List;

/**
 * Manager chapter frament
 */

public class ChapterPagerAdapter extends FragmentStatePagerAdapter {
  /**
   * Holds only live pages: instantiateItem adds an entry and destroyItem removes it, so a position
   * missing here has no fragment attached.
   */
  private SparseArray<Fragment> mRegisteredFragments = new SparseArray<>();
  /**
   * Stays empty with the one-argument constructor, which gives a count of zero until
   * setChapListAndColor supplies a list.
   */
  private List<Chap> chapList = new ArrayList<>();
  private int color;

  public ChapterPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  public ChapterPagerAdapter(FragmentManager fm, List<Chap> chapList, int color) {
    super(fm);
    this.chapList = chapList;
    this.color = color;
  }

  public SparseArray<Fragment> getmRegisteredFragments() {
    return mRegisteredFragments;
  }

  public void setChapListAndColor(List<Chap> chapList, int color) {
    this.color = color;
    this.chapList = chapList;
    this.notifyDataSetChanged();
  }

  public List<Chap> getChapList() {
    return chapList;
  }


  @Override
  public Fragment getItem(int position) {
    ChapterFrg chapterFrg = new ChapterFrg();
    Bundle bundle = new Bundle();
    bundle.putParcelable("chapter", chapList.get(position));
    bundle.putInt("color", color);
    bundle.putInt("position", position);
    chapterFrg.setArguments(bundle);
    return chapterFrg;
  }

  @Override
  public int getItemPosition(Object object) {
    // Reporting every page as gone makes the pager drop and recreate all fragments on each data
    // change, so no stale page keeps old arguments.
    return POSITION_NONE;
  }

  @Override
  public int getCount() {
    return chapList.size();
  }

  // Unregister when the item is inactive
  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    super.destroyItem(container, position, object);
    mRegisteredFragments.remove(position);
  }

  // Register the fragment for the position when it is instantiated
  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    ChapterFrg topFragment = (ChapterFrg) super.instantiateItem(container, position);
    mRegisteredFragments.put(position, topFragment);

    return topFragment;
  }

}
