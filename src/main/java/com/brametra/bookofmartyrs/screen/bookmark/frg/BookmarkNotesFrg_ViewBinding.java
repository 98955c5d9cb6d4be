/*
 * Fills the two @BindView fields of BookmarkNotesFrg from a source view and clears them again on
 * unbind.
 */
package com.brametra.bookofmartyrs.screen.bookmark.frg;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;

public class BookmarkNotesFrg_ViewBinding<T extends BookmarkNotesFrg> implements Unbinder {
  protected T target;

  public BookmarkNotesFrg_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The string names the field in ButterKnife's error if the id is missing or the view has
    // another type.
    target.mRvVerseBookmark = finder.findRequiredViewAsType(source, R.id.rv_verse_bookmark, "field 'mRvVerseBookmark'", RecyclerView.class);
    target.mCardviewNoSave = finder.findRequiredViewAsType(source, R.id.carv_no_save, "field 'mCardviewNoSave'", CardView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled below on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvVerseBookmark = null;
    target.mCardviewNoSave = null;

    this.target = null;
  }
}
