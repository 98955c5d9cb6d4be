/*
 * Gives ButterKnife the binder for OverallProgressHolder: bind builds a binding that fills the
 * holder's fields from source and returns it as the Unbinder that clears them.
 */
package com.brametra.bookofmartyrs.screen.bookprogress.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyProgressAdapter$OverallProgressHolder_ViewBinder implements ViewBinder<MyProgressAdapter.OverallProgressHolder> {
  @Override
  public Unbinder bind(Finder finder, MyProgressAdapter.OverallProgressHolder target, Object source) {
    return new MyProgressAdapter$OverallProgressHolder_ViewBinding<>(target, finder, source);
  }
}
