package com.brametra.bookofmartyrs.screen.bibleapp.frg;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;

/**
 * Assigns TheBibleFrg's toolbar and book list by id; unbind clears them.
 */
public class TheBibleFrg_ViewBinding<T extends TheBibleFrg> implements Unbinder {
  protected T target;

  public TheBibleFrg_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups throw if the layout lacks the id or the view has another type.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvTheBible = finder.findRequiredViewAsType(source, R.id.rv_the_bible, "field 'mRvTheBible'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mRvTheBible = null;

    this.target = null;
  }
}
