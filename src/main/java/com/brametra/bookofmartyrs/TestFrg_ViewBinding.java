package com.brametra.bookofmartyrs;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * TestFrg has no bound views; this only holds the target so unbind can be checked.
 */
public class TestFrg_ViewBinding<T extends TestFrg> implements Unbinder {
  protected T target;

  public TestFrg_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
  }
}
