/*
 * Data record for one bookmarked or annotated verse. The full constructor also derives colorStyle
 * from category and mode through UtilDrawable. The three-argument constructor sets only the book
 * name, chapter order and verse number.
 */
package com.brametra.bookofmartyrs.screen.bookmark.model;

import com.brametra.bookofmartyrs.common.util.UtilDrawable;

public class BookmarkAndNotes {
    private int mode;
    private String category;
    private String bookId;
    private String bookName;
    private String icBibleName;
    private String chapterOrder;
    private String verseNum;
    private String notes;
    private int bookmarkColor;
    /**
     * Set only by the full constructor or setColorStyle.
     */
    private int [] colorStyle;
    private String verseContent;

    public BookmarkAndNotes(int mode, String category, String bookId, String bookName, String icBibleName, String chapterOrder, String verseNum,
                            String notes, int bookmarkColor, String verseContent) {
        this.mode = mode;
        this.category = category;
        this.bookId = bookId;
        this.bookName = bookName;
        this.icBibleName = icBibleName;
        this.chapterOrder = chapterOrder;
        this.verseNum = verseNum;
        this.notes = notes;
        this.bookmarkColor = bookmarkColor;
        this.verseContent = verseContent;

        // Derived once here. Later calls to setCategory or setMode leave it unchanged.
        this.colorStyle = UtilDrawable.getmInstance().getColorStyle(category, mode);
    }

    /**
     * Fields not set here keep Java defaults: mode and bookmarkColor are 0, the other strings and
     * colorStyle are null.
     */
    public BookmarkAndNotes(String bookName, String chapterOrder, String verseNum) {
        this.bookName = bookName;
        this.chapterOrder = chapterOrder;
        this.verseNum = verseNum;
    }

    public String getVerseContent() {
        return verseContent;
    }

    public void setVerseContent(String verseContent) {
        this.verseContent = verseContent;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        // Does not recompute colorStyle.
        this.mode = mode;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        // Does not recompute colorStyle either.
        this.category = category;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getIcBibleName() {
        return icBibleName;
    }

    public void setIcBibleName(String icBibleName) {
        this.icBibleName = icBibleName;
    }

    public String getChapterOrder() {
        return chapterOrder;
    }

    public void setChapterOrder(String chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public String getVerseNum() {
        return verseNum;
    }

    public void setVerseNum(String verseNum) {
        this.verseNum = verseNum;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getBookmarkColor() {
        return bookmarkColor;
    }

    public void setBookmarkColor(int bookmarkColor) {
        this.bookmarkColor = bookmarkColor;
    }

    public int[] getColorStyle() {
        // Returns the stored array itself, so changes to it are seen by this object.
        return colorStyle;
    }

    public void setColorStyle(int[] colorStyle) {
        this.colorStyle = colorStyle;
    }
}
