/*
 * Adapts a saved Book, a chapter number string and a content string to DisplayBookHeader. Header
 * texts come from string resources through the application context and switch on SavePrefUtil's
 * read-anything flag: book name plus chapter when it is set, a not-read message otherwise. Colors
 * are picked in the constructor by UtilDrawable from the book's category and mode.
 */
package com.brametra.bookofmartyrs.screen.home.model;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.common.util.ColorUtil;
import com.brametra.bookofmartyrs.common.util.UtilDrawable;
import com.brametra.bookofmartyrs.save.model.Book;
import com.brametra.bookofmartyrs.save.util.SavePrefUtil;
import com.brametra.bookofmartyrs.screen.home.interfc.DisplayBookHeader;

public class HomeDisplayingChapter implements DisplayBookHeader {
    protected Book mBook;
    protected String mBookContent;
    protected String chapNum;

    /**
     * The initializer runs before the constructor body, which always replaces this array, so this
     * default is not visible after construction.
     */
    protected int[] colorStyle = {
            0xffff4081,
            ColorUtil.shadeColor(0xffff4081, -0.125)
    };

    public String getChapNum() {
        return chapNum;
    }

    public void setChapNum(String chapNum) {
        this.chapNum = chapNum;
    }

    public Book getmBook() {
        return mBook;
    }

    public void setmBook(Book mBook) {
        this.mBook = mBook;
    }

    public String getmBookContent() {
        return mBookContent;
    }

    public void setmBookContent(String mBookContent) {
        this.mBookContent = mBookContent;
    }

    public HomeDisplayingChapter(Book mBook, String mBookContent, String chap) {
        this.mBook = mBook;
        this.mBookContent = mBookContent;
        this.chapNum = chap;
        colorStyle = UtilDrawable.getmInstance().getColorStyle(mBook.getCategory(), mBook.getMode());
    }


    @Override
    public boolean isCompleteChap() {
        // chapNum must parse as an int; Integer.valueOf throws NumberFormatException for null or
        // text such as "3a".
        return mBook.getChapComplete().contains(Integer.valueOf(chapNum));
    }

    @Override
    public String getChapInfo() {
        // Example: book "X" and chapNum "4" give "X, " then the chapter string then "4", with no
        // space added before the number.
        return SavePrefUtil.getInstance().isReadAnything() ?
                mBook.getBookName() + ", " + CustomApplication.getContext().getString(R.string.chapter) + chapNum
                : CustomApplication.getContext().getString(R.string.havent_read_anything);
    }

    @Override
    public String isReading() {
        return SavePrefUtil.getInstance().isReadAnything() ?
                CustomApplication.getContext().getString(R.string.last_reading)
                : CustomApplication.getContext().getString(R.string.welcome);
    }

    @Override
    public int[] getColorStyle() {
        return colorStyle;
    }

    @Override
    public String getContent() {
        return mBookContent;
    }


}
