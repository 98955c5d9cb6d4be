/*
 * Parcelable record of one book's reading progress: its total chapter count, the completed chapter
 * numbers, and labels such as name, icon name, mode and category. Completed chapters are held
 * twice, as integers in chapComplete and as decimal strings in chapComleteListString, because the
 * parcel carries the string form through writeStringList. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order: int, string list, three strings, int, string.
 */
package com.brametra.bookofmartyrs.save.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Book implements Parcelable {
    private int totalChap;
    /**
     * Both lists start empty, so the Parcel constructor and Book(String) begin with non-null lists
     * to fill or return.
     */
    private List<Integer> chapComplete = new ArrayList<>();
    private List<String> chapComleteListString = new ArrayList<>();
    private String bookId;
    private String bookName;
    private String icBibleName;
    private int mode;
    private String category;

    public Book(int totalChap, List<Integer> chapComplete) {
        this.totalChap = totalChap;
        // The caller's list is kept by reference, not copied, and the string mirror is built from
        // it; for example [1, 3] gives ["1", "3"]. A null list throws NullPointerException in the
        // loop.
        this.chapComplete = chapComplete;
        for (Integer i: chapComplete) {
            String s = String.valueOf(i);
            chapComleteListString.add(s);
        }
    }

    public Book(int totalChap, List<Integer> chapComplete, String bookId, String bookName, String icBibleName, int mode, String category) {
        this.totalChap = totalChap;
        this.chapComplete = chapComplete;
        this.bookId = bookId;
        this.bookName = bookName;
        this.icBibleName = icBibleName;
        this.mode = mode;
        this.category = category;
        for (Integer i: chapComplete) {
            String s = String.valueOf(i);
            chapComleteListString.add(s);
        }
    }

    /**
     * Rebuilds chapComplete by parsing each string read from the parcel. A string that is not a
     * decimal integer makes Integer.valueOf throw NumberFormatException.
     */
    public Book(Parcel in) {
        totalChap = in.readInt();
        in.readStringList (chapComleteListString);
        for (String s: chapComleteListString) {
            Integer i = Integer.valueOf(s);
            chapComplete.add(i);
        }
        bookId = in.readString();
        bookName = in.readString();
        icBibleName = in.readString();
        mode = in.readInt();
        category = in.readString();
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public Book createFromParcel(Parcel in) {
            return new Book(in);
        }

        @Override
        public Book[] newArray(int size) {
            return new Book[size];
        }
    };

    /**
     * Leaves totalChap and mode at 0, the name fields null and both chapter lists empty.
     */
    public Book(String category) {
        this.category = category;
    }

    public List<Integer> getChapComplete() {
        return chapComplete;
    }

    public List<String> getChapComleteListString() {
        return chapComleteListString;
    }

    public void setChapComleteListString(List<String> chapComleteListString) {
        this.chapComleteListString = chapComleteListString;
    }

    /**
     * Replaces only the integer list; writeToParcel sends chapComleteListString, which this method
     * does not touch.
     */
    public void setChapComplete(List<Integer> chapComplete) {
        this.chapComplete = chapComplete;
    }

    /**
     * chapId is boxed to an Integer, so contains compares by value: with [1, 3],
     * containChapComplete(3) is true and containChapComplete(2) is false.
     */
    public boolean containChapComplete(int chapId) {
        return chapComplete.contains(chapId);
    }

    public int getTotalChap() {
        return totalChap;
    }

    public void setTotalChap(int totalChap) {
        this.totalChap = totalChap;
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

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(totalChap);
        parcel.writeStringList(chapComleteListString);
        parcel.writeString(bookId);
        parcel.writeString(bookName);
        parcel.writeString(icBibleName);
        parcel.writeInt(mode);
        parcel.writeString(category);
    }
}
