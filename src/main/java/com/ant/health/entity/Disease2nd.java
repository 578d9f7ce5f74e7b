/*
 * Carries one symptom string and a selection flag, and makes the pair Parcelable so it can be
 * passed in Intents or Bundles; the string is written first and the flag follows as a single byte.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Disease2nd implements Parcelable {

    private String symptom;
    private boolean select;

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.symptom);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    public Disease2nd() {
    }

    /**
     * Reads in write order, and any byte other than 0 restores select as true.
     */
    protected Disease2nd(Parcel in) {
        this.symptom = in.readString();
        this.select = in.readByte() != 0;
    }

    public static final Creator<Disease2nd> CREATOR = new Creator<Disease2nd>() {
        @Override
        public Disease2nd createFromParcel(Parcel source) {
            return new Disease2nd(source);
        }

        @Override
        public Disease2nd[] newArray(int size) {
            return new Disease2nd[size];
        }
    };
}
