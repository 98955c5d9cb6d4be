/*
 * Callback that switches a chapter list between ChapAdapter's display modes.
 */
package com.brametra.bookofmartyrs.screen.read.presenter.interfc;

import com.brametra.bookofmartyrs.screen.read.presenter.adapter.ChapAdapter;

public interface IMode {
    void switchMode(ChapAdapter.ChapMode chapMode);
}
