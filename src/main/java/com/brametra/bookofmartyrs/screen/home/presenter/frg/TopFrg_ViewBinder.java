/*
 * Implements ButterKnife's ViewBinder for TopFrg; each bind call returns a new TopFrg_ViewBinding
 * built from target, finder and source.
 */
package com.brametra.bookofmartyrs.screen.home.presenter.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopFrg_ViewBinder implements ViewBinder<TopFrg> {
    @Override public Unbinder bind(Finder finder, TopFrg target, Object source) {
        return new TopFrg_ViewBinding<>(target, finder, source);
    }
}
