package com.brametra.bookofmartyrs.screen.home.presenter.atv;

import android.support.v4.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;

/**
 * Assigns HomeAtv's drawer layout by id; unbind clears it.
 */
public class HomeAtv_ViewBinding<T extends HomeAtv> implements Unbinder {
  protected T target;

  public HomeAtv_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups throw if the layout lacks the id or the view has another type.
    target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDrawerLayout = null;

    this.target = null;
  }
}
