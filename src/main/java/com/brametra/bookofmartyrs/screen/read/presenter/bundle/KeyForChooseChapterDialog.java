/*
 * Holds the Bundle key strings for the chapter-choosing dialog's arguments; ChooseChapterDialogFrg
 * reads the book id key in onCreate.
 */
package com.brametra.bookofmartyrs.screen.read.presenter.bundle;

public class KeyForChooseChapterDialog {

    public static final String KEY_BOOk_ID = "book id";
    public static final String KEY_BOOK_NAME = "book title";
    public static final String KEY_BUNDLE_BOOk = "book";

}
