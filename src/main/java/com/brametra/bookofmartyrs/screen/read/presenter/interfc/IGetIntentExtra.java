/*
 * Callback a screen implements to copy its launch intent extras into fields.
 */
package com.brametra.bookofmartyrs.screen.read.presenter.interfc;

public interface IGetIntentExtra {
    void getExtra();
}
