package com.brametra.bookofmartyrs.verse.presenter.frg;

import com.brametra.bookofmartyrs.common.view.BaseFragment;

/**
 * A fragment with no views; only its binder names it.
 */
public class VerseFrg extends BaseFragment {
}
