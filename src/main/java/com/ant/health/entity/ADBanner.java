/*
 * Holds one banner's operation, image source, title and operation parameters as strings, and
 * carries them across Android Parcels. Parcel reads are positional, so writeToParcel and the
 * Parcel constructor must handle the four fields in the same order.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ADBanner implements Parcelable {
    private String operation;
    private String src;
    private String title;
    private String operation_params;

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOperation_params() {
        return operation_params;
    }

    public void setOperation_params(String operation_params) {
        this.operation_params = operation_params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order operation, src, title, operation_params. A new field must be
     * appended here and read at the matching point in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.operation);
        dest.writeString(this.src);
        dest.writeString(this.title);
        dest.writeString(this.operation_params);
    }

    public ADBanner() {
    }

    protected ADBanner(Parcel in) {
        this.operation = in.readString();
        this.src = in.readString();
        this.title = in.readString();
        this.operation_params = in.readString();
    }

    /**
     * The Android framework looks up the static CREATOR field to rebuild instances, and this one
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ADBanner> CREATOR = new Parcelable.Creator<ADBanner>() {
        @Override
        public ADBanner createFromParcel(Parcel source) {
            return new ADBanner(source);
        }

        @Override
        public ADBanner[] newArray(int size) {
            return new ADBanner[size];
        }
    };
}
