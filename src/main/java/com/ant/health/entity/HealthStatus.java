/*
 * Pairs a health text with an isSelect state and parcels both, writing the selection byte first
 * and the string second. The protected constructor, reached through CREATOR, reads them back in
 * that order.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 健康状况
 */
public class HealthStatus implements Parcelable {

    private  boolean isSelect;

    private String health;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getHealth() {
        return health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true is stored as byte 1 and false as byte 0 by way of their text form, and the
        // constructor treats only 1 as selected.
        dest.writeByte(Byte.parseByte(String.valueOf(isSelect?1:0)));
        dest.writeString(this.health);
    }

    public HealthStatus() {
    }

    protected HealthStatus(Parcel in) {
        this.isSelect = in.readByte() == 1;
        this.health = in.readString();
    }

    public static final Creator<HealthStatus> CREATOR = new Creator<HealthStatus>() {
        @Override
        public HealthStatus createFromParcel(Parcel source) {
            return new HealthStatus(source);
        }

        @Override
        public HealthStatus[] newArray(int size) {
            return new HealthStatus[size];
        }
    };
}
