/*
 * Hands ButterKnife a binding for a BibleHolder, which does the view lookups and wires the click
 * listener.
 */
package com.brametra.bookofmartyrs.screen.bibleapp.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TheBibleAdapter$BibleHolder_ViewBinder implements ViewBinder<TheBibleAdapter.BibleHolder> {
  @Override
  public Unbinder bind(Finder finder, TheBibleAdapter.BibleHolder target, Object source) {
    return new TheBibleAdapter$BibleHolder_ViewBinding<>(target, finder, source);
  }
}
