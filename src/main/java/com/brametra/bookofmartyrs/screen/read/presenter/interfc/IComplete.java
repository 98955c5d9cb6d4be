/*
 * Callback reporting that an operation finished, with the item's favorite status.
 */
package com.brametra.bookofmartyrs.screen.read.presenter.interfc;

public interface IComplete {
    void onComplete(boolean isFavorite);
}
