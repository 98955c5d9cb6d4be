package com.brametra.bookofmartyrs.screen.bookmark.frg;

import android.support.v7.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;

/**
 * Assigns BookmarkFrag's empty-state card by id; unbind clears it.
 */
public class BookmarkFrag_ViewBinding<T extends BookmarkFrag> implements Unbinder {
  protected T target;

  public BookmarkFrag_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups throw if the layout lacks the id or the view has another type.
    target.mCardViewNoSave = finder.findRequiredViewAsType(source, R.id.carv_no_save, "field 'mCardViewNoSave'", CardView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCardViewNoSave = null;

    this.target = null;
  }
}
