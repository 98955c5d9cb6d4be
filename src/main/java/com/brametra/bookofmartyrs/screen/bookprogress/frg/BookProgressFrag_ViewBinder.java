/*
 * Links BookProgressFrag to its view binding by creating a BookProgressFrag_ViewBinding for the
 * given target and source.
 */
package com.brametra.bookofmartyrs.screen.bookprogress.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookProgressFrag_ViewBinder implements ViewBinder<BookProgressFrag> {
  @Override
  public Unbinder bind(Finder finder, BookProgressFrag target, Object source) {
    return new BookProgressFrag_ViewBinding<>(target, finder, source);
  }
}
