/*
 * Tells ButterKnife to bind a BookmarkNotesFrg by creating a BookmarkNotesFrg_ViewBinding over the
 * given finder and source.
 */
package com.brametra.bookofmartyrs.screen.bookmark.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookmarkNotesFrg_ViewBinder implements ViewBinder<BookmarkNotesFrg> {
  @Override
  public Unbinder bind(Finder finder, BookmarkNotesFrg target, Object source) {
    return new BookmarkNotesFrg_ViewBinding<>(target, finder, source);
  }
}
