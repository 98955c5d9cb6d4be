/*
 * Holds one verse entry as plain fields with getters and setters: chapter and verse numbers, verse
 * text, book name, icBibleName, category, mode and book id. The only derived value is colorStyle,
 * taken once in the constructor from the shared UtilDrawable instance for the category and mode.
 * Setting category or mode later leaves colorStyle unchanged unless setColorStyle is also called.
 */
package com.brametra.bookofmartyrs.screen.home.model;

import com.brametra.bookofmartyrs.common.util.UtilDrawable;

public class DailyVerse {

    private String mChapNum,
            mVerseNum,
            mVerseContent,
            mBook,
            icBibleName,
            mBookCategory;

    private int mBookMode;

    /**
     * Array chosen by UtilDrawable for this entry's category and mode; its length and entries are
     * defined by that helper.
     */
    private int[] colorStyle;


    private String mBookId;


    public String getmBookId() {
        return mBookId;
    }

    public void setmBookId(String mBookId) {
        this.mBookId = mBookId;
    }



    public String getmVerseContent() {
        return mVerseContent;
    }

    public String getmBook() {
        return mBook;
    }

    public void setmBook(String mBook) {
        this.mBook = mBook;
    }

    public void setmVerseContent(String mVerseContent) {
        this.mVerseContent = mVerseContent;
    }


    public String getmChapNum() {
        return mChapNum;
    }

    public void setmChapNum(String mChapNum) {
        this.mChapNum = mChapNum;
    }

    public String getmVerseNum() {
        return mVerseNum;
    }

    public void setmVerseNum(String mVerseNum) {
        this.mVerseNum = mVerseNum;
    }

    public String getIcBibleName() {
        return icBibleName;
    }

    public int[] getColorStyle() {
        return colorStyle;
    }

    public void setIcBibleName(String icBibleName) {
        this.icBibleName = icBibleName;
    }


    public void setColorStyle(int[] colorStyle) {
        this.colorStyle = colorStyle;
    }

    public int getmBookMode() {
        return mBookMode;
    }

    public void setmBookMode(int mBookMode) {
        this.mBookMode = mBookMode;
    }

    public String getmBookCategory() {
        return mBookCategory;
    }

    public void setmBookCategory(String mBookCategory) {
        this.mBookCategory = mBookCategory;
    }

    public DailyVerse(String mChapNum, String mVerseNum, String mVerseContent, String mBook, String icBibleName, String category, int mode, String bookId) {
        this.mChapNum = mChapNum;
        this.mVerseNum = mVerseNum;
        this.mVerseContent = mVerseContent;
        this.mBook = mBook;
        this.icBibleName = icBibleName;
        this.mBookMode = mode;
        this.mBookCategory = category;
        // Must stay after the category and mode assignments above, since it reads those fields;
        // placed earlier it would see null and 0.
        colorStyle = UtilDrawable.getmInstance().getColorStyle(mBookCategory, mBookMode);
        this.mBookId = bookId;
    }
}
