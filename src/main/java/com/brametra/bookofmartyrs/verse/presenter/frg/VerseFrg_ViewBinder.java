/*
 * View binder for VerseFrg: bind passes the target, finder and source to a new
 * VerseFrg_ViewBinding and returns it as the Unbinder.
 */
package com.brametra.bookofmartyrs.verse.presenter.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VerseFrg_ViewBinder implements ViewBinder<VerseFrg> {
  @Override
  public Unbinder bind(Finder finder, VerseFrg target, Object source) {
    return new VerseFrg_ViewBinding<>(target, finder, source);
  }
}
