/*
 * Binds a TestFrg's views by passing target, finder and source to a new TestFrg_ViewBinding,
 * returned as the Unbinder.
 */
package com.brametra.bookofmartyrs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TestFrg_ViewBinder implements ViewBinder<TestFrg> {
  @Override public Unbinder bind(Finder finder, TestFrg target, Object source) {
    return new TestFrg_ViewBinding<>(target, finder, source);
  }
}
