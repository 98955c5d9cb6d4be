/*
 * ButterKnife entry point for TheBibleFrg: bind hands target, finder and source to
 * TheBibleFrg_ViewBinding and returns that object as the Unbinder.
 */
package com.brametra.bookofmartyrs.screen.bibleapp.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TheBibleFrg_ViewBinder implements ViewBinder<TheBibleFrg> {
  @Override
  public Unbinder bind(Finder finder, TheBibleFrg target, Object source) {
    return new TheBibleFrg_ViewBinding<>(target, finder, source);
  }
}
