/*
 * Gives ButterKnife the binder for RootProgressHolder: bind builds a binding that fills the
 * holder's fields from source and returns it as the Unbinder that clears them.
 */
package com.brametra.bookofmartyrs.screen.bookprogress.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyProgressAdapter$RootProgressHolder_ViewBinder implements ViewBinder<MyProgressAdapter.RootProgressHolder> {
  @Override
  public Unbinder bind(Finder finder, MyProgressAdapter.RootProgressHolder target, Object source) {
    return new MyProgressAdapter$RootProgressHolder_ViewBinding<>(target, finder, source);
  }
}
