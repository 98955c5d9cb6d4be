/*
 * ButterKnife entry point for ReadEnochAtv; bind creates a ReadEnochAtv_ViewBinding, which does
 * the view lookups and returns an Unbinder.
 */
package com.brametra.bookofmartyrs.screen.enochread.presenter.atv;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReadEnochAtv_ViewBinder implements ViewBinder<ReadEnochAtv> {
  @Override public Unbinder bind(Finder finder, ReadEnochAtv target, Object source) {
    return new ReadEnochAtv_ViewBinding<>(target, finder, source);
  }
}
