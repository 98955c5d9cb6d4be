/*
 * ButterKnife entry point for ChapterFrg: bind creates a ChapterFrg_ViewBinding for the target and
 * source and returns it as the Unbinder.
 */
package com.brametra.bookofmartyrs.screen.read.presenter.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChapterFrg_ViewBinder implements ViewBinder<ChapterFrg> {
  @Override
  public Unbinder bind(Finder finder, ChapterFrg target, Object source) {
    return new ChapterFrg_ViewBinding<>(target, finder, source);
  }
}
