/*
 * ButterKnife entry point for ChooseChapterDialogFrg: bind creates a
 * ChooseChapterDialogFrg_ViewBinding for the target and source and returns it as the Unbinder.
 */
package com.brametra.bookofmartyrs.screen.read.presenter.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseChapterDialogFrg_ViewBinder implements ViewBinder<ChooseChapterDialogFrg> {
  @Override
  public Unbinder bind(Finder finder, ChooseChapterDialogFrg target, Object source) {
    return new ChooseChapterDialogFrg_ViewBinding<>(target, finder, source);
  }
}
