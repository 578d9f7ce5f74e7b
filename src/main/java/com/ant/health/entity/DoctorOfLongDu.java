/*
 * Holds one flat record of sixteen string fields and a boolean, with get and set access and
 * Parcelable support, so that DayOfLongDu can carry a list of these records through a parcel.
 * writeToParcel writes the strings in declaration order with the boolean last as a single byte,
 * and the Parcel constructor reads them back in the same order. No field holds another object, so
 * every instance writes the same sequence of seventeen values.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DoctorOfLongDu implements Parcelable {

    private String doctor_id;
    private String doctor_name;
    private String doctor_department_name;
    private String doctor_career_name;
    /**
     * This field is kept apart from doctor_department_name, just as career_name is kept apart from
     * doctor_career_name; each field in a pair is parceled on its own, and nothing copies one into
     * the other.
     */
    private String department_name;
    private String doctor_gender;
    private String remark;
    private String name;
    private String shift;
    private String bgn;
    private String end;
    private String career_name;
    private String room_name;
    private String hospital_name;
    private String hospital_local;
    private String doctor_room_name;
    /**
     * Its accessors take their names from the field plus the usual prefix, giving isIs_follow and
     * setIs_follow, so renaming the field does not rename them.
     */
    private boolean is_follow;

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getDoctor_department_name() {
        return doctor_department_name;
    }

    public void setDoctor_department_name(String doctor_department_name) {
        this.doctor_department_name = doctor_department_name;
    }

    public String getDoctor_career_name() {
        return doctor_career_name;
    }

    public void setDoctor_career_name(String doctor_career_name) {
        this.doctor_career_name = doctor_career_name;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getDoctor_gender() {
        return doctor_gender;
    }

    public void setDoctor_gender(String doctor_gender) {
        this.doctor_gender = doctor_gender;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShift() {
        return shift;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public String getBgn() {
        return bgn;
    }

    public void setBgn(String bgn) {
        this.bgn = bgn;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getCareer_name() {
        return career_name;
    }

    public void setCareer_name(String career_name) {
        this.career_name = career_name;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getHospital_local() {
        return hospital_local;
    }

    public void setHospital_local(String hospital_local) {
        this.hospital_local = hospital_local;
    }

    public String getDoctor_room_name() {
        return doctor_room_name;
    }

    public void setDoctor_room_name(String doctor_room_name) {
        this.doctor_room_name = doctor_room_name;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the strings in declaration order; a null string is written as a null marker and
        // reads back as null, so unset fields survive the trip.
        dest.writeString(this.doctor_id);
        dest.writeString(this.doctor_name);
        dest.writeString(this.doctor_department_name);
        dest.writeString(this.doctor_career_name);
        dest.writeString(this.department_name);
        dest.writeString(this.doctor_gender);
        dest.writeString(this.remark);
        dest.writeString(this.name);
        dest.writeString(this.shift);
        dest.writeString(this.bgn);
        dest.writeString(this.end);
        dest.writeString(this.career_name);
        dest.writeString(this.room_name);
        dest.writeString(this.hospital_name);
        dest.writeString(this.hospital_local);
        dest.writeString(this.doctor_room_name);
        // Written last, so it must also be read last in the constructor, after all sixteen
        // strings.
        dest.writeByte(this.is_follow ? (byte) 1 : (byte) 0);
    }

    public DoctorOfLongDu() {
    }

    /**
     * Each readString takes the next value written, so this sequence must match writeToParcel line
     * for line; DayOfLongDu depends on that through CREATOR when it rebuilds its datas list.
     */
    protected DoctorOfLongDu(Parcel in) {
        this.doctor_id = in.readString();
        this.doctor_name = in.readString();
        this.doctor_department_name = in.readString();
        this.doctor_career_name = in.readString();
        this.department_name = in.readString();
        this.doctor_gender = in.readString();
        this.remark = in.readString();
        this.name = in.readString();
        this.shift = in.readString();
        this.bgn = in.readString();
        this.end = in.readString();
        this.career_name = in.readString();
        this.room_name = in.readString();
        this.hospital_name = in.readString();
        this.hospital_local = in.readString();
        this.doctor_room_name = in.readString();
        this.is_follow = in.readByte() != 0;
    }

    /**
     * DayOfLongDu's Parcel constructor hands this object to createTypedArrayList, which calls
     * createFromParcel for each element of the datas list.
     */
    public static final Creator<DoctorOfLongDu> CREATOR = new Creator<DoctorOfLongDu>() {
        @Override
        public DoctorOfLongDu createFromParcel(Parcel source) {
            return new DoctorOfLongDu(source);
        }

        @Override
        public DoctorOfLongDu[] newArray(int size) {
            return new DoctorOfLongDu[size];
        }
    };
}
