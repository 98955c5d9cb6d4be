/*
 * Carries a note, its colour as an int and, optionally, a verse number as a string; every field
 * can be changed through its setter.
 */
package com.brametra.bookofmartyrs.screen.bookmark.event;

public class PutNotes {

    private int noteColor;
    private String note;
    private String verseNum;

    /**
     * This constructor leaves verseNum null until setVerseNum is called.
     */
    public PutNotes(int noteColor, String note) {
        this.noteColor = noteColor;
        this.note = note;
    }

    public PutNotes(int noteColor, String note, String verseNum) {
        this.noteColor = noteColor;
        this.note = note;
        this.verseNum = verseNum;
    }

    public String getVerseNum() {
        return verseNum;
    }

    public void setVerseNum(String verseNum) {
        this.verseNum = verseNum;
    }

    public int getNoteColor() {
        return noteColor;
    }

    public void setNoteColor(int noteColor) {
        this.noteColor = noteColor;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
