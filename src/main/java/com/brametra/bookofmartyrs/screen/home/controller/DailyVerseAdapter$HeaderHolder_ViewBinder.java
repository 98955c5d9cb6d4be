/*
 * Gives the view-binding library a factory that, on each bind request, builds a binding filling a
 * HeaderHolder's view fields and click handlers from the source.
 */
package com.brametra.bookofmartyrs.screen.home.controller;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DailyVerseAdapter$HeaderHolder_ViewBinder implements ViewBinder<DailyVerseAdapter.HeaderHolder> {
  @Override
  public Unbinder bind(Finder finder, DailyVerseAdapter.HeaderHolder target, Object source) {
    return new DailyVerseAdapter$HeaderHolder_ViewBinding<>(target, finder, source);
  }
}
