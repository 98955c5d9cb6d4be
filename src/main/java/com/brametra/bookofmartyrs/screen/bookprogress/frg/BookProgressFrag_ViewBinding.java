package com.brametra.bookofmartyrs.screen.bookprogress.frg;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.view.SlidingTabLayout;

/**
 * Assigns BookProgressFrag's toolbar, pager and tab strip by id; unbind clears them.
 */
public class BookProgressFrag_ViewBinding<T extends BookProgressFrag> implements Unbinder {
  protected T target;

  public BookProgressFrag_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups throw if the layout lacks the id or the view has another type.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mViewPagerTabs = finder.findRequiredViewAsType(source, R.id.viewpager_tabs, "field 'mViewPagerTabs'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mViewPager = null;
    target.mViewPagerTabs = null;

    this.target = null;
  }
}
