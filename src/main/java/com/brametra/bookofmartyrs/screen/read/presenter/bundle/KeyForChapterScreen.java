/*
 * Holds the Bundle key strings under which a chapter screen's arguments are stored; ChapterFrg
 * reads all three in getExtra.
 */
package com.brametra.bookofmartyrs.screen.read.presenter.bundle;

public class KeyForChapterScreen {

    public static final String KEY_CHAPTER = "chapter";
    public static final String KEY_COLOR = "color";
    public static final String KEY_POSITION = "position";

}
