/*
 * Wraps a list of YjTreatment objects so the whole list can be written to and read from an Android
 * Parcel as one object. writeToParcel flattens the list as a typed list, and the Parcel
 * constructor, reached through CREATOR, rebuilds it with YjTreatment.CREATOR.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ListOrtiItem implements Parcelable {
    private ArrayList<YjTreatment> mYjTreatment;

    /**
     * The getter and setter hand over this same list reference with no copy, so a caller's later
     * changes to the list show up here.
     */
    public ArrayList<YjTreatment> getmYjTreatment() {
        return mYjTreatment;
    }

    public void setmYjTreatment(ArrayList<YjTreatment> mYjTreatment) {
        this.mYjTreatment = mYjTreatment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mYjTreatment);
    }

    public ListOrtiItem() {
    }

    protected ListOrtiItem(Parcel in) {
        this.mYjTreatment = in.createTypedArrayList(YjTreatment.CREATOR);
    }

    public static final Parcelable.Creator<ListOrtiItem> CREATOR = new Parcelable.Creator<ListOrtiItem>() {
        @Override
        public ListOrtiItem createFromParcel(Parcel source) {
            return new ListOrtiItem(source);
        }

        @Override
        public ListOrtiItem[] newArray(int size) {
            return new ListOrtiItem[size];
        }
    };
}
