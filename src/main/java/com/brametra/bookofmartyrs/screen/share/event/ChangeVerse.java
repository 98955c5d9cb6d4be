/*
 * Event holding the verse text to display and its reference label. ShareAtv's changeVerse
 * subscriber shows the text, and an empty label hides the reference, the share button and the copy
 * and save menu items.
 */
package com.brametra.bookofmartyrs.screen.share.event;

public class ChangeVerse {
    private String mVerseShare;
    private String mVerseChapter;

    public ChangeVerse(String mVerseShare) {
        this.mVerseShare = mVerseShare;
    }

    /**
     * An empty mVerseChapter is the signal the subscriber uses to hide the reference label and the
     * share button.
     */
    public ChangeVerse(String mVerseShare, String mVerseChapter) {
        this.mVerseShare = mVerseShare;
        this.mVerseChapter = mVerseChapter;
    }

    public String getmVerseChapter() {
        return mVerseChapter;
    }

    public void setmVerseChapter(String mVerseChapter) {
        this.mVerseChapter = mVerseChapter;
    }

    public String getmVerseShare() {
        return mVerseShare;
    }

    public void setmVerseShare(String mVerseShare) {
        this.mVerseShare = mVerseShare;
    }
}
