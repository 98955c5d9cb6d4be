package com.brametra.bookofmartyrs;

import com.brametra.bookofmartyrs.common.view.BaseFragment;

/**
 * A fragment with no views; only its binder names it.
 */
public class TestFrg extends BaseFragment {
}
