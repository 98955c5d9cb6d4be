/*
 * Links ButterKnife's binder lookup to the chapter header holder: bind creates the binding object
 * that fills the holder's views and click listeners and later unbinds them.
 */
package com.brametra.bookofmartyrs.screen.enochbook.controller;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnochBookAdapter$EnochBookDisplayingChapterHolder_ViewBinder implements ViewBinder<EnochBookAdapter.EnochBookDisplayingChapterHolder> {
  @Override public Unbinder bind(Finder finder, EnochBookAdapter.EnochBookDisplayingChapterHolder target,
      Object source) {
    return new EnochBookAdapter$EnochBookDisplayingChapterHolder_ViewBinding<>(target, finder, source);
  }
}
