/*
 * Carries a key, a report type and a hospital id as strings and moves them through a Parcel. The
 * three fields are written and read in one fixed order, and that order is the contract between
 * writeToParcel and the Parcel constructor.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckReportBean implements Parcelable {
    private String key;
    private String report_type;
    private String hospital_id;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getReport_type() {
        return report_type;
    }

    public void setReport_type(String report_type) {
        this.report_type = report_type;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.report_type);
        dest.writeString(this.hospital_id);
    }

    public CheckReportBean() {
    }

    protected CheckReportBean(Parcel in) {
        this.key = in.readString();
        this.report_type = in.readString();
        this.hospital_id = in.readString();
    }

    /**
     * Rebuilds beans through the protected constructor; newArray returns an array of the requested
     * size filled with null.
     */
    public static final Parcelable.Creator<CheckReportBean> CREATOR = new Parcelable.Creator<CheckReportBean>() {
        @Override
        public CheckReportBean createFromParcel(Parcel source) {
            return new CheckReportBean(source);
        }

        @Override
        public CheckReportBean[] newArray(int size) {
            return new CheckReportBean[size];
        }
    };
}
