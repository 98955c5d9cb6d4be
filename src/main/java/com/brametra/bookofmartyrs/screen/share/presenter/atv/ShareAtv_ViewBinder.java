/*
 * Factory ButterKnife calls when binding a ShareAtv; it hands back a ShareAtv_ViewBinding, whose
 * unbind releases the views.
 */
package com.brametra.bookofmartyrs.screen.share.presenter.atv;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareAtv_ViewBinder implements ViewBinder<ShareAtv> {
  @Override
  public Unbinder bind(Finder finder, ShareAtv target, Object source) {
    return new ShareAtv_ViewBinding<>(target, finder, source);
  }
}
