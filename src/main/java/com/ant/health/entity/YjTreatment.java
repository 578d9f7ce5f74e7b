/*
 * Holds one treatment entry as eight String fields with getters and setters, and lets it pass
 * between Android components as a Parcelable. A Parcel carries no field names, so writeToParcel
 * and the Parcel constructor must handle the fields in the same order. The platform calls CREATOR
 * to rebuild an instance from that stream.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class YjTreatment implements Parcelable {

    private String user_name;
    private String user_id;
    private String id;
    private String check_remark;
    private String treatment_info_parent_name;
    private String treatment_info_parent_id;
    /**
     * Like every field here, this count is kept as a String, so a caller that needs a number must
     * parse it and handle null.
     */
    private String leave_count;
    private String name;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCheck_remark() {
        return check_remark;
    }

    public void setCheck_remark(String check_remark) {
        this.check_remark = check_remark;
    }

    public String getTreatment_info_parent_name() {
        return treatment_info_parent_name;
    }

    public void setTreatment_info_parent_name(String treatment_info_parent_name) {
        this.treatment_info_parent_name = treatment_info_parent_name;
    }

    public String getTreatment_info_parent_id() {
        return treatment_info_parent_id;
    }

    public void setTreatment_info_parent_id(String treatment_info_parent_id) {
        this.treatment_info_parent_id = treatment_info_parent_id;
    }

    public String getLeave_count() {
        return leave_count;
    }

    public void setLeave_count(String leave_count) {
        this.leave_count = leave_count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the written contents, which holds because only
        // strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order, from user_name to name, is the wire layout. A new field must be appended
        // here and read at the same position in the Parcel constructor, or every later field
        // shifts. A null field is written as a null string and comes back as null.
        dest.writeString(this.user_name);
        dest.writeString(this.user_id);
        dest.writeString(this.id);
        dest.writeString(this.check_remark);
        dest.writeString(this.treatment_info_parent_name);
        dest.writeString(this.treatment_info_parent_id);
        dest.writeString(this.leave_count);
        dest.writeString(this.name);
    }

    /**
     * Leaves every field null so that setters can fill the instance.
     */
    public YjTreatment() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a mismatch would silently
     * put, for example, the user_id value into user_name.
     */
    protected YjTreatment(Parcel in) {
        this.user_name = in.readString();
        this.user_id = in.readString();
        this.id = in.readString();
        this.check_remark = in.readString();
        this.treatment_info_parent_name = in.readString();
        this.treatment_info_parent_id = in.readString();
        this.leave_count = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<YjTreatment> CREATOR = new Parcelable.Creator<YjTreatment>() {
        @Override
        public YjTreatment createFromParcel(Parcel source) {
            return new YjTreatment(source);
        }

        @Override
        public YjTreatment[] newArray(int size) {
            return new YjTreatment[size];
        }
    };
}
