/*
 * Binds ReadAtv's five view fields by id, failing through findRequiredView when one is absent, and
 * routes title and complete-button clicks to ReadAtv.onClick. The two clickable views are kept so
 * unbind can remove their listeners as well as clearing the fields.
 */
package com.brametra.bookofmartyrs.screen.read.presenter.atv;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;

public class ReadAtv_ViewBinding<T extends ReadAtv> implements Unbinder {
  protected T target;

  /**
   * Title view, kept so unbind can remove its click listener.
   */
  private View view2131558530;

  /**
   * Complete button, kept so unbind can remove its click listener.
   */
  private View view2131558531;

  public ReadAtv_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = finder.findRequiredView(source, R.id.tv_title_toolbar, "field 'mTvToolbarTitle' and method 'onClick'");
    target.mTvToolbarTitle = finder.castView(view, R.id.tv_title_toolbar, "field 'mTvToolbarTitle'", TextView.class);
    view2131558530 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_complete, "field 'mFab' and method 'onClick'");
    target.mFab = finder.castView(view, R.id.ib_complete, "field 'mFab'", FloatingActionButton.class);
    view2131558531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVpChap = finder.findRequiredViewAsType(source, R.id.pager_chap, "field 'mVpChap'", ViewPager.class);
    target.mPbRead = finder.findRequiredViewAsType(source, R.id.pb_read, "field 'mPbRead'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTvToolbarTitle = null;
    target.mFab = null;
    target.mVpChap = null;
    target.mPbRead = null;

    view2131558530.setOnClickListener(null);
    view2131558530 = null;
    view2131558531.setOnClickListener(null);
    view2131558531 = null;

    this.target = null;
  }
}
