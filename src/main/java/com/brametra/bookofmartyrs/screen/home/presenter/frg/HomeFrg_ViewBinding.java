/*
 * Assigns HomeFrg's RecyclerView and ProgressBar fields from views found by id when constructed,
 * and nulls them on unbind.
 */
package com.brametra.bookofmartyrs.screen.home.presenter.frg;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;

public class HomeFrg_ViewBinding<T extends HomeFrg> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType requires each view to exist and have the given type; the quoted field
   * name labels its error.
   */
  public HomeFrg_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRvDaily = finder.findRequiredViewAsType(source, R.id.rv_daily_verses, "field 'mRvDaily'", RecyclerView.class);
    target.mPbLoading = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvDaily = null;
    target.mPbLoading = null;

    this.target = null;
  }
}
