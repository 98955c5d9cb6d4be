/*
 * Creates a ChapterReadFrg_ViewBinding for ButterKnife, which binds a ChapterReadFrg's views from
 * a source view.
 */
package com.brametra.bookofmartyrs.screen.enochread.presenter.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChapterReadFrg_ViewBinder implements ViewBinder<ChapterReadFrg> {
  @Override
  public Unbinder bind(final Finder finder, final ChapterReadFrg target, Object source) {
    return new ChapterReadFrg_ViewBinding<>(target, finder, source);
  }
}
