/*
 * Hands ButterKnife the binding for each plain chapter holder; bind builds the object that sets
 * the holder's two text views and its row click.
 */
package com.brametra.bookofmartyrs.screen.enochbook.controller;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnochBookAdapter$EnochHolder_ViewBinder implements ViewBinder<EnochBookAdapter.EnochHolder> {
  @Override public Unbinder bind(Finder finder, EnochBookAdapter.EnochHolder target, Object source) {
    return new EnochBookAdapter$EnochHolder_ViewBinding<>(target, finder, source);
  }
}
