/*
 * ButterKnife entry point for BookmarkDialogFrg: bind hands target, finder and source to
 * BookmarkDialogFrg_ViewBinding and returns that object as the Unbinder.
 */
package com.brametra.bookofmartyrs.screen.bookmark.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookmarkDialogFrg_ViewBinder implements ViewBinder<BookmarkDialogFrg> {
  @Override
  public Unbinder bind(Finder finder, BookmarkDialogFrg target, Object source) {
    return new BookmarkDialogFrg_ViewBinding<>(target, finder, source);
  }
}
