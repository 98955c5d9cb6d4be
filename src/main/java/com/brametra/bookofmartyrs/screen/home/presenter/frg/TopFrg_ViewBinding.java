package com.brametra.bookofmartyrs.screen.home.presenter.frg;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.view.SlidingTabLayout;

/**
 * Assigns TopFrg's toolbar, tab strip and pager by id; unbind clears them.
 */
public class TopFrg_ViewBinding<T extends TopFrg> implements Unbinder {
  protected T target;

  public TopFrg_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups throw if the layout lacks the id or the view has another type.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSlidingTabStrip = finder.findRequiredViewAsType(source, R.id.viewpager_tabs, "field 'mSlidingTabStrip'", SlidingTabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mSlidingTabStrip = null;
    target.mViewPager = null;

    this.target = null;
  }
}
