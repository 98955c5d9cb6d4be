/*
 * Carries the chosen book's id, name, colour, icon name, testament mode and category to
 * subscribers. It has no setters, so the values set in the constructor are the ones every
 * subscriber reads.
 */
package com.brametra.bookofmartyrs.screen.read.presenter.event;

/**
 * The book the reader switches to, with its colour; mode is the testament as a string.
 */
public class ChangeBook {
    private String bookId;
    private int color;
    private String bookName;
    private String icBibleName;
    private String mode;
    private String category;

    /**
     * The arguments are stored as given; null strings are passed through to the getters.
     */
    public ChangeBook(String bookId, int color, String bookName, String icBibleName, String mode, String category) {
        this.bookId = bookId;
        this.color = color;
        this.bookName = bookName;
        this.icBibleName = icBibleName;
        this.mode = mode;
        this.category = category;
    }

    public String getBookId() {
        return bookId;
    }

    public int getColor() {
        return color;
    }

    public String getBookName() {
        return bookName;
    }

    public String getIcBibleName() {
        return icBibleName;
    }

    public String getMode() {
        return mode;
    }

    public String getCategory() {
        return category;
    }
}
