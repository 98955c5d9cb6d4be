/*
 * String key constants for a chapter number, verse number, book name and book id, shared so every
 * caller spells each key the same way.
 */
package com.brametra.bookofmartyrs.screen.share.presenter.bundle;

public class KeyForShareScreen {
    public static final String KEY_CHAP_NUM = "chapter_num";
    public static final String KEY_VERSE_NUM = "verse_num";
    public static final String KEY_BOOK_NAME = "book";
    public static final String KEY_BOOK_ID = "id";
}
