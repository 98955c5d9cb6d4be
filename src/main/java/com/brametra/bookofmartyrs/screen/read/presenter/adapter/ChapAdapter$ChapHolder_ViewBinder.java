/*
 * Butter Knife entry point for ChapHolder: bind creates a ChapAdapter$ChapHolder_ViewBinding over
 * the item view, which also serves as the Unbinder.
 */
package com.brametra.bookofmartyrs.screen.read.presenter.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChapAdapter$ChapHolder_ViewBinder implements ViewBinder<ChapAdapter.ChapHolder> {
  @Override public Unbinder bind(Finder finder, ChapAdapter.ChapHolder target, Object source) {
    return new ChapAdapter$ChapHolder_ViewBinding<>(target, finder, source);
  }
}
