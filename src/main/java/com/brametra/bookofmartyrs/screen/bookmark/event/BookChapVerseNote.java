/*
 * Mutable holder that names one verse by book id, chapter order and verse number, all kept as
 * strings; the constructor sets all three, and each has a getter and a setter.
 */
package com.brametra.bookofmartyrs.screen.bookmark.event;

public class BookChapVerseNote {


    private String bookId;
    private String chapOrder;
    private String verseNum;


    public BookChapVerseNote(String bookId, String chapOrder, String verseNum) {
        this.bookId = bookId;
        this.chapOrder = chapOrder;
        this.verseNum = verseNum;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapOrder() {
        return chapOrder;
    }

    public void setChapOrder(String chapOrder) {
        this.chapOrder = chapOrder;
    }

    public String getVerseNum() {
        return verseNum;
    }

    public void setVerseNum(String verseNum) {
        this.verseNum = verseNum;
    }
}
