/*
 * Implements ButterKnife's ViewBinder for HomeAtv; each bind call returns a new
 * HomeAtv_ViewBinding built from target, finder and source.
 */
package com.brametra.bookofmartyrs.screen.home.presenter.atv;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeAtv_ViewBinder implements ViewBinder<HomeAtv> {
    @Override public Unbinder bind(Finder finder, HomeAtv target, Object source) {
        return new HomeAtv_ViewBinding<>(target, finder, source);
    }
}
