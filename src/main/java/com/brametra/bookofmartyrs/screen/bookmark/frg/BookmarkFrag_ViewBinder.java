package com.brametra.bookofmartyrs.screen.bookmark.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point for BookmarkFrag: bind hands target, finder and source to
 * BookmarkFrag_ViewBinding and returns that object as the Unbinder.
 */
public final class BookmarkFrag_ViewBinder implements ViewBinder<BookmarkFrag> {
  @Override
  public Unbinder bind(Finder finder, BookmarkFrag target, Object source) {
    return new BookmarkFrag_ViewBinding<>(target, finder, source);
  }
}
