/*
 * Implements ButterKnife's ViewBinder for HomeFrg; each bind call returns a new
 * HomeFrg_ViewBinding built from target, finder and source.
 */
package com.brametra.bookofmartyrs.screen.home.presenter.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFrg_ViewBinder implements ViewBinder<HomeFrg> {
    @Override public Unbinder bind(Finder finder, HomeFrg target, Object source) {
        return new HomeFrg_ViewBinding<>(target, finder, source);
    }
}
