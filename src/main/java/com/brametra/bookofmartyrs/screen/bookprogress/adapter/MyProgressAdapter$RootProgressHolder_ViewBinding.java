/*
 * Fills RootProgressHolder's category text, progress text and donut view by id from source when
 * constructed; unbind sets all three to null and releases the holder, and throws if called again.
 */
package com.brametra.bookofmartyrs.screen.bookprogress.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.lib.DonutProgress;

public class MyProgressAdapter$RootProgressHolder_ViewBinding<T extends MyProgressAdapter.RootProgressHolder> implements Unbinder {
  protected T target;

  public MyProgressAdapter$RootProgressHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // These are required lookups: a missing id or a view of the wrong type stops binding with an
    // error that names the field in quotes.
    target.mTvRootCategory = finder.findRequiredViewAsType(source, R.id.root_category_tv, "field 'mTvRootCategory'", TextView.class);
    target.mTvRootProgress = finder.findRequiredViewAsType(source, R.id.tv_root_progress, "field 'mTvRootProgress'", TextView.class);
    target.mDpRoot = finder.findRequiredViewAsType(source, R.id.dp_root, "field 'mDpRoot'", DonutProgress.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRootCategory = null;
    target.mTvRootProgress = null;
    target.mDpRoot = null;

    // With target null, any later unbind hits the check above and throws.
    this.target = null;
  }
}
