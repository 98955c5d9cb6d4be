/*
 * Creates a ChooseChapterReadDialogFrg_ViewBinding for ButterKnife, which binds the chapter-choice
 * dialog's views from a source view.
 */
package com.brametra.bookofmartyrs.screen.enochread.presenter.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseChapterReadDialogFrg_ViewBinder implements ViewBinder<ChooseChapterReadDialogFrg> {
  @Override
  public Unbinder bind(final Finder finder, final ChooseChapterReadDialogFrg target, Object source) {
    return new ChooseChapterReadDialogFrg_ViewBinding<>(target, finder, source);
  }
}
