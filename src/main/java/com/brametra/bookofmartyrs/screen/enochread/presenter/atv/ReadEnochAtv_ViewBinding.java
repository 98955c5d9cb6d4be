/*
 * Assigns ReadEnochAtv's @BindView fields from the layout in its constructor and wires the fab
 * click to onClick. unbind nulls the same fields and detaches the listener. It must be called at
 * most once.
 */
package com.brametra.bookofmartyrs.screen.enochread.presenter.atv;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;

public class ReadEnochAtv_ViewBinding<T extends ReadEnochAtv> implements Unbinder {
  protected T target;

  private View fabView;

  public ReadEnochAtv_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarTitle = finder.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvToolbarTitle'", TextView.class);
    View view;
    // One lookup serves both the mFab field and the click binding. The view is kept in fabView so
    // that unbind can remove the listener.
    view = finder.findRequiredView(source, R.id.ib_complete, "field 'mFab' and method 'onClick'");
    target.mFab = finder.castView(view, R.id.ib_complete, "field 'mFab'", FloatingActionButton.class);
    fabView = view;
    // DebouncingOnClickListener comes from ButterKnife and passes each accepted click to
    // target.onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVpChap = finder.findRequiredViewAsType(source, R.id.pager_chap, "field 'mVpChap'", ViewPager.class);
    target.mPbRead = finder.findRequiredViewAsType(source, R.id.pb_read, "field 'mPbRead'", ProgressBar.class);
    target.rl = finder.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTvToolbarTitle = null;
    target.mFab = null;
    target.mVpChap = null;
    target.mPbRead = null;
    target.rl = null;

    // Removing the listener drops the click lambda's reference to the activity.
    fabView.setOnClickListener(null);
    fabView = null;

    this.target = null;
  }
}
