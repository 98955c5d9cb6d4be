/*
 * Bundle keys for passing a chapter's title, index, bookmark origin and content between screens.
 */
package com.brametra.bookofmartyrs.screen.enochbook.bundle;

public class KeyForEnochReadScr {
    public static final String KEY_CHAP_TITLE = "chap title";
    public static final String KEY_CHAP_INDEX = "chap index";
    public static final String KEY_FROM_BOOKMARK = "from bookmark";
    public static final String KEY_CHAP_CONTENT = "chap content";
}
