/*
 * Holds reading progress for one row of the progress screen: chapter total, completed count,
 * whole-number percentage, a category label, a root flag and donut colors. It implements
 * Parcelable so an instance can be written to an Android Parcel and rebuilt from it, with
 * writeToParcel and the Parcel constructor sharing one field order.
 */
package com.brametra.bookofmartyrs.screen.bookprogress.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EntityMyProgress implements Parcelable {
    private int totalChap;
    private int totalComplate;
    private int percentRead;
    private String category;
    private boolean isRootCategory;
    private int[] colorDonut;

    public EntityMyProgress() {
    }

    public EntityMyProgress(int totalChap, int totalComplate, String category, boolean isRootCategory) {
        this.totalChap = totalChap;
        this.totalComplate = totalComplate;
        this.category = category;
        this.isRootCategory = isRootCategory;
        // Integer division truncates, so 7 complete of 30 chapters gives 700 / 30 = 23; totalChap
        // must not be 0 here.
        this.percentRead = totalComplate * 100 / totalChap;
    }

    public int getPercentRead() {
        return percentRead;
    }

    public int[] getColorDonut() {
        return colorDonut;
    }

    public void setColorDonut(int[] colorDonut) {
        this.colorDonut = colorDonut;
    }

    /**
     * Changing the totals through their setters later does not recompute percentRead, so callers
     * set it themselves.
     */
    public void setPercentRead(int percentRead) {
        this.percentRead = percentRead;
    }

    public int getTotalChap() {
        return totalChap;
    }

    public void setTotalChap(int totalChap) {
        this.totalChap = totalChap;
    }

    public int getTotalComplate() {
        return totalComplate;
    }

    public void setTotalComplate(int totalComplate) {
        this.totalComplate = totalComplate;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isRootCategory() {
        return isRootCategory;
    }

    public void setRootCategory(boolean rootCategory) {
        isRootCategory = rootCategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Fields are written in the order the Parcel constructor reads them; adding or moving a
        // field here needs the same change there.
        out.writeInt(totalChap);
        out.writeInt(totalComplate);
        out.writeString(category);
        // The boolean is written as one byte, 1 for true and 0 for false.
        out.writeByte((byte)(isRootCategory ? 1 : 0));
        out.writeInt(percentRead);
        out.writeIntArray(colorDonut);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public EntityMyProgress createFromParcel(Parcel in) {
            return new EntityMyProgress(in);
        }

        @Override
        public EntityMyProgress[] newArray(int size) {
            return new EntityMyProgress[size];
        }
    };

    public EntityMyProgress(Parcel in) {
        totalChap = in.readInt();
        totalComplate = in.readInt();
        category = in.readString();
        isRootCategory = in.readByte() != 0;
        percentRead = in.readInt();
        colorDonut = in.createIntArray();
    }
}
