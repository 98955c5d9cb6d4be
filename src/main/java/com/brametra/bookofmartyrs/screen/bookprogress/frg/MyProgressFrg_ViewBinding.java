package com.brametra.bookofmartyrs.screen.bookprogress.frg;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;

/**
 * Assigns MyProgressFrg's progress list by id; unbind clears it.
 */
public class MyProgressFrg_ViewBinding<T extends MyProgressFrg> implements Unbinder {
  protected T target;

  public MyProgressFrg_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups throw if the layout lacks the id or the view has another type.
    target.mRvMyProgress = finder.findRequiredViewAsType(source, R.id.rv_my_progress, "field 'mRvMyProgress'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvMyProgress = null;

    this.target = null;
  }
}
