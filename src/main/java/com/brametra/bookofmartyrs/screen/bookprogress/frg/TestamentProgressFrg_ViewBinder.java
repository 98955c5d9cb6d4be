/*
 * Links TestamentProgressFrg to its view binding by creating a TestamentProgressFrg_ViewBinding
 * for the given target and source.
 */
package com.brametra.bookofmartyrs.screen.bookprogress.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TestamentProgressFrg_ViewBinder implements ViewBinder<TestamentProgressFrg> {
  @Override
  public Unbinder bind(Finder finder, TestamentProgressFrg target, Object source) {
    return new TestamentProgressFrg_ViewBinding<>(target, finder, source);
  }
}
