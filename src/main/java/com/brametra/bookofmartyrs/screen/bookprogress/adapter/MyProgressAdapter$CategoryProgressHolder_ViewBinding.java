/*
 * Keeps one CategoryProgressHolder and, when constructed, looks up its two text views and its
 * donut view by id in source and stores them in the holder's fields; unbind nulls those fields and
 * drops the holder, and may run only once.
 */
package com.brametra.bookofmartyrs.screen.bookprogress.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.lib.DonutProgress;

public class MyProgressAdapter$CategoryProgressHolder_ViewBinding<T extends MyProgressAdapter.CategoryProgressHolder> implements Unbinder {
  protected T target;

  public MyProgressAdapter$CategoryProgressHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails at once if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.mTvCategory = finder.findRequiredViewAsType(source, R.id.category_tv, "field 'mTvCategory'", TextView.class);
    target.mTvCategoryProgress = finder.findRequiredViewAsType(source, R.id.tv_category_my_progress, "field 'mTvCategoryProgress'", TextView.class);
    target.dpCategory = finder.findRequiredViewAsType(source, R.id.dp_root, "field 'dpCategory'", DonutProgress.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCategory = null;
    target.mTvCategoryProgress = null;
    target.dpCategory = null;

    this.target = null;
  }
}
