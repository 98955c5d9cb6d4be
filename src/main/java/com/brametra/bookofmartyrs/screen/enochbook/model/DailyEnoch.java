/*
 * Holds one chapter's id, title, content text and index, and lets it travel inside an Android
 * Parcel. writeToParcel writes the four fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.brametra.bookofmartyrs.screen.enochbook.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DailyEnoch implements Parcelable{

    private String mChapId;
    private String mChapTitle;
    private String mChapContent;
    private int mChapIndex;

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel hands off
     * to the Parcel constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final Creator CREATOR = new Creator() {
        public DailyEnoch createFromParcel(Parcel in) {
            return new DailyEnoch(in);
        }

        public DailyEnoch[] newArray(int size) {
            return new DailyEnoch[size];
        }
    };

    public DailyEnoch(String mChapId, String mChapTitle, String mChapContent, int mChapIndex) {
        this.mChapId = mChapId;
        this.mChapTitle = mChapTitle;
        this.mChapContent = mChapContent;
        this.mChapIndex = mChapIndex;
    }

    public String getmChapId() {
        return mChapId;
    }

    public void setmChapId(String mChapId) {
        this.mChapId = mChapId;
    }

    public String getmChapTitle() {
        return mChapTitle;
    }

    public void setmChapTitle(String mChapTitle) {
        this.mChapTitle = mChapTitle;
    }

    public String getmChapContent() {
        return mChapContent;
    }

    public void setmChapContent(String mChapContent) {
        this.mChapContent = mChapContent;
    }

    public int getmChapIndex() {
        return mChapIndex;
    }

    public void setmChapIndex(int mChapIndex) {
        this.mChapIndex = mChapIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order of id, title, content, index must match the read order in the Parcel
        // constructor. If a field is added, removed or moved on one side only, each later read
        // picks up the wrong value.
        parcel.writeString(mChapId);
        parcel.writeString(mChapTitle);
        parcel.writeString(mChapContent);
        parcel.writeInt(mChapIndex);
    }

    public DailyEnoch(Parcel in) {
        // readString gives back null for a string that was written as null, so null fields survive
        // the round trip.
        mChapId = in.readString();
        mChapTitle = in.readString();
        mChapContent = in.readString();
        mChapIndex = in.readInt();
    }
}
