/*
 * Gives ButterKnife the binder for CategoryProgressHolder: bind creates a binding that fills the
 * holder's view fields from source and returns it as the Unbinder that later clears them.
 */
package com.brametra.bookofmartyrs.screen.bookprogress.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyProgressAdapter$CategoryProgressHolder_ViewBinder implements ViewBinder<MyProgressAdapter.CategoryProgressHolder> {
  @Override
  public Unbinder bind(Finder finder, MyProgressAdapter.CategoryProgressHolder target, Object source) {
    return new MyProgressAdapter$CategoryProgressHolder_ViewBinding<>(target, finder, source);
  }
}
