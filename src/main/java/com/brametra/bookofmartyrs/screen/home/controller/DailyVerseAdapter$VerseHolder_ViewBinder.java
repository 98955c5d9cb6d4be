package com.brametra.bookofmartyrs.screen.home.controller;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry for VerseHolder; bind returns the Unbinder that later clears the holder's
 * fields.
 */
public final class DailyVerseAdapter$VerseHolder_ViewBinder implements ViewBinder<DailyVerseAdapter.VerseHolder> {
  @Override
  public Unbinder bind(Finder finder, DailyVerseAdapter.VerseHolder target, Object source) {
    return new DailyVerseAdapter$VerseHolder_ViewBinding<>(target, finder, source);
  }
}
