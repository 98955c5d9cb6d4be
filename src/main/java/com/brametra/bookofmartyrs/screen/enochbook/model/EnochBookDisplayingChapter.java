/*
 * Pairs an EnochBook with one chapter's content, index and title so the chapter can be shown
 * through the DisplayBookHeader interface. Completion is read live from the book's
 * completed-chapter list. The header texts depend on whether the saved preferences say any Enoch
 * chapter has been read, and they come from string resources in the application context.
 */
package com.brametra.bookofmartyrs.screen.enochbook.model;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.save.util.SavePrefUtil;
import com.brametra.bookofmartyrs.screen.home.interfc.DisplayBookHeader;

public class EnochBookDisplayingChapter implements DisplayBookHeader {

    protected EnochBook mBook;
    protected int chapIndex;
    protected String mChapterContent;
    private String chapTitle;

    public EnochBookDisplayingChapter(EnochBook book, String chapterContent, int chapIndex, String chapTitle) {
        this.mBook = book;
        mChapterContent = chapterContent;
        this.chapIndex = chapIndex;
        this.chapTitle = chapTitle;
    }

    public String getChapTitle() {
        return chapTitle;
    }

    public void setChapTitle(String chapTitle) {
        this.chapTitle = chapTitle;
    }

    public int getChapIndex() {
        return chapIndex;
    }

    public void setChapIndex(int chapIndex) {
        this.chapIndex = chapIndex;
    }

    public EnochBook getmBook() {
        return mBook;
    }

    public void setmBook(EnochBook mBook) {
        this.mBook = mBook;
    }

    public String getmChapterContent() {
        return mChapterContent;
    }

    public void setmChapterContent(String mChapterContent) {
        this.mChapterContent = mChapterContent;
    }

    @Override
    public boolean isCompleteChap() {
        // Looks up chapIndex in the shared EnochBook list on every call, so a chapter marked
        // complete in that book shows without rebuilding this object. mBook must be non-null.
        return mBook.getChapComplete().contains(chapIndex);
    }

    @Override
    public String getChapInfo() {
        // Until something has been read, the title is replaced by a placeholder string resource.
        // The "" + concatenation turns a null title into the text "null".
        return (SavePrefUtil.getInstance().isReadEnochAnything() ? "" + chapTitle : CustomApplication.getContext().getString(R.string.havent_read_anything));
    }

    @Override
    public String isReading() {
        // Returns a label, not a flag: the last-reading text once something has been read,
        // otherwise the welcome text.
        return (SavePrefUtil.getInstance().isReadEnochAnything()  ? CustomApplication.getContext().getString(R.string.last_reading) : CustomApplication.getContext().getString(R.string.welcome));
    }

    @Override
    public int[] getColorStyle() {
        // Always a fresh two-element array of zeros.
        return new int[]{0, 0};
    }

    @Override
    public String getContent() {
        return mChapterContent;
    }
}
