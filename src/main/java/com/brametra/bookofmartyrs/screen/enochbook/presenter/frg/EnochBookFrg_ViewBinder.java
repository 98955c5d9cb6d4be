/*
 * ButterKnife's entry point for EnochBookFrg. bind constructs an EnochBookFrg_ViewBinding, which
 * does the view lookups, and returns it as the Unbinder.
 */
package com.brametra.bookofmartyrs.screen.enochbook.presenter.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class EnochBookFrg_ViewBinder implements ViewBinder<EnochBookFrg> {
  @Override
  public Unbinder bind(final Finder finder, final EnochBookFrg target, Object source) {
    return new EnochBookFrg_ViewBinding<>(target, finder, source);
  }
}
