package com.brametra.bookofmartyrs.screen.bookprogress.frg;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;

/**
 * Assigns TestamentProgressFrg's book list by id; unbind clears it.
 */
public class TestamentProgressFrg_ViewBinding<T extends TestamentProgressFrg> implements Unbinder {
  protected T target;

  public TestamentProgressFrg_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups throw if the layout lacks the id or the view has another type.
    target.mRvTestament = finder.findRequiredViewAsType(source, R.id.rv_testament, "field 'mRvTestament'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvTestament = null;

    this.target = null;
  }
}
