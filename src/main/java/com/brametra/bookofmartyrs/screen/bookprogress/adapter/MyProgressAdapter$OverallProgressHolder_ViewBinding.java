/*
 * Fills OverallProgressHolder's progress text view and overall donut view by id from source when
 * constructed, and keeps the holder until unbind nulls both fields; a second unbind throws because
 * target is already null.
 */
package com.brametra.bookofmartyrs.screen.bookprogress.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.lib.DonutProgress;

public class MyProgressAdapter$OverallProgressHolder_ViewBinding<T extends MyProgressAdapter.OverallProgressHolder> implements Unbinder {
  protected T target;

  public MyProgressAdapter$OverallProgressHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvFirstMyProgress = finder.findRequiredViewAsType(source, R.id.tv_first_my_progress, "field 'mTvFirstMyProgress'", TextView.class);
    target.mDpOverall = finder.findRequiredViewAsType(source, R.id.dp_overall, "field 'mDpOverall'", DonutProgress.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvFirstMyProgress = null;
    target.mDpOverall = null;

    // Clearing target is what makes a repeated unbind fail instead of clearing an already released
    // holder.
    this.target = null;
  }
}
