/*
 * Declares one callback, setChapter, which takes no input and returns nothing.
 */
package com.brametra.bookofmartyrs.screen.share.presenter.interfc;

public interface ISetChapter {
    void setChapter();
}
