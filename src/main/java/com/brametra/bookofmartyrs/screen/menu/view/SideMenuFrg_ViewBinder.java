/*
 * Butter Knife entry point: bind creates a SideMenuFrg_ViewBinding that looks up the fragment's
 * views and acts as its Unbinder.
 */
package com.brametra.bookofmartyrs.screen.menu.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SideMenuFrg_ViewBinder implements ViewBinder<SideMenuFrg> {
  @Override public Unbinder bind(Finder finder, SideMenuFrg target, Object source) {
    return new SideMenuFrg_ViewBinding<>(target, finder, source);
  }
}
