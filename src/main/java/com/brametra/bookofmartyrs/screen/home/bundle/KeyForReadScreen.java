/*
 * Defines five string keys for a book's name, primary color, dark color, chapter number and id.
 */
package com.brametra.bookofmartyrs.screen.home.bundle;

public class KeyForReadScreen {

    public static final String KEY_BOOK_NAME = "book";
    public static final String KEY_COLOR_PRIMARY_NAME = "color";
    public static final String KEY_COLOR_DARK_NAME = "color dark";
    public static final String KEY_CHAP_NUM = "chapter_num";
    public static final String KEY_BOOK_ID = "id";

}
