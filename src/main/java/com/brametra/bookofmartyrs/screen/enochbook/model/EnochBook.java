/*
 * Tracks a book's total chapter count and the indices of the chapters marked complete, and makes
 * both parcelable. The completed indices are kept as Integers in chapComplete. For parceling they
 * are turned into a list of decimal strings written after the total, and the Parcel constructor
 * parses them back into Integers in the same order.
 */
package com.brametra.bookofmartyrs.screen.enochbook.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EnochBook implements Parcelable{

    private List<Integer> chapComplete = new ArrayList<>();
    /**
     * A string copy of chapComplete used for parceling. It is filled at construction and built
     * again in writeToParcel.
     */
    private List<String> chapComleteListString = new ArrayList<>();
    private int totalChap;

    public static final Creator CREATOR = new Creator() {
        public EnochBook createFromParcel(Parcel in) {
            return new EnochBook(in);
        }

        public EnochBook[] newArray(int size) {
            return new EnochBook[size];
        }
    };

    public EnochBook(int totalChap, List<Integer> chapComplete){
        this.totalChap = totalChap;
        // Keeps the caller's list itself, so later changes to it, whether by the caller or through
        // getChapComplete, are seen here. The list must be non-null because the loop below
        // iterates it.
        this.chapComplete = chapComplete;
        for (Integer chapIndex : chapComplete){
            chapComleteListString.add(String.valueOf(chapIndex));
        }
    }

    public EnochBook(Parcel in) {
        totalChap = in.readInt();
        // The list is filled from the parcel, so a written ["3", "7"] becomes chapComplete [3, 7].
        // Each entry came from String.valueOf of an Integer, so Integer.valueOf can parse it.
        in.readStringList(chapComleteListString);
        for (String s : chapComleteListString){
            Integer i = Integer.valueOf(s);
            chapComplete.add(i);
        }
    }

    public List<Integer> getChapComplete() {
        return chapComplete;
    }

    public void setChapComplete(List<Integer> chapComplete) {
        this.chapComplete = chapComplete;
    }

    public boolean containChapComplete(int chapId){
        // The int is boxed and matched by Integer equality. A duplicate entry does not change the
        // result.
        return chapComplete.contains(chapId);
    }

    public int getTotalChap() {
        return totalChap;
    }

    public void setTotalChap(int totalChap) {
        this.totalChap = totalChap;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(totalChap);
        // Built again here, so chapters completed after construction are written too.
        chapComleteListString = new ArrayList<>();
        for (Integer chapIndex : chapComplete){
            chapComleteListString.add(String.valueOf(chapIndex));
        }
        parcel.writeStringList(chapComleteListString);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
