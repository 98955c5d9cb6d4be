/*
 * Assigns the fragment's RecyclerView and ProgressBar fields from the inflated view by id, and
 * sets them back to null on unbind.
 */
package com.brametra.bookofmartyrs.screen.enochbook.presenter.frg;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;

@SuppressWarnings("ALL")
public class EnochBookFrg_ViewBinding<T extends EnochBookFrg> implements Unbinder {
  protected T target;

  public EnochBookFrg_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type. The
    // string names the field in that error.
    target.mRvDaily = finder.findRequiredViewAsType(source, R.id.rv_enoch, "field 'mRvDaily'", RecyclerView.class);
    target.mPbLoading = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvDaily = null;
    target.mPbLoading = null;

    this.target = null;
  }
}
