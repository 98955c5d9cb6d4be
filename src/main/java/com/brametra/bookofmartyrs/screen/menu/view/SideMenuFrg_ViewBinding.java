/*
 * Wires SideMenuFrg's views for Butter Knife. The constructor finds the list, the title text and
 * the floating button in the source view and stores them in the fragment's fields. It also routes
 * button clicks to the fragment's onClick. unbind reverses this by nulling the fields and the
 * click listener.
 */
package com.brametra.bookofmartyrs.screen.menu.view;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;

public class SideMenuFrg_ViewBinding<T extends SideMenuFrg> implements Unbinder {
  protected T target;

  private View fabView;

  public SideMenuFrg_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mSideRv = finder.findRequiredViewAsType(source, R.id.side_rv, "field 'mSideRv'", RecyclerView.class);
    target.mTvHolyBible = finder.findRequiredViewAsType(source, R.id.tv_holy_bible, "field 'mTvHolyBible'", TextView.class);
    View view = finder.findRequiredView(source, R.id.ib_read, "field 'mFab' and method 'onClick'");
    target.mFab = finder.castView(view, R.id.ib_read, "field 'mFab'", FloatingActionButton.class);
    fabView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSideRv = null;
    target.mTvHolyBible = null;
    target.mFab = null;

    fabView.setOnClickListener(null);
    fabView = null;

    this.target = null;
  }
}
