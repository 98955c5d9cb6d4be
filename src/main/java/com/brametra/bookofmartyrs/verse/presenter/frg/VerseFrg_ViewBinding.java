package com.brametra.bookofmartyrs.verse.presenter.frg;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * VerseFrg has no bound views; this only holds the target so unbind can be checked.
 */
public class VerseFrg_ViewBinding<T extends VerseFrg> implements Unbinder {
  protected T target;

  public VerseFrg_ViewBinding(T target, Finder finder, Object source) {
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
