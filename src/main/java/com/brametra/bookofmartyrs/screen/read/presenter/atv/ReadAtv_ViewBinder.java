/*
 * Creates a ReadAtv_ViewBinding for the given target, so ButterKnife can bind ReadAtv's views and
 * click handler.
 */
package com.brametra.bookofmartyrs.screen.read.presenter.atv;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReadAtv_ViewBinder implements ViewBinder<ReadAtv> {
  @Override
  public Unbinder bind(Finder finder, ReadAtv target, Object source) {
    return new ReadAtv_ViewBinding<>(target, finder, source);
  }
}
