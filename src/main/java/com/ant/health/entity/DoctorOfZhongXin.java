/*
 * Represents a record that can carry a list of records of the same type in ScheduleList, and makes
 * it Parcelable so the whole list is written and read recursively. writeToParcel and the Parcel
 * constructor both go through nine strings, then two ints, then the list, in that order. Apart
 * from parceling, the class offers only get and set access, with no checks on values.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DoctorOfZhongXin implements Parcelable {

    /**
     * Setters such as setDoctorCode can assign without this because their lower-case parameter
     * does not hide this capitalised field.
     */
    private String DoctorCode;
    private String DoctorName;
    private String ClinicName;
    private String ClinicTime;
    private String ScheduleDate;
    private String Week;
    private String AMScheduleTime;
    private String PMScheduleTime;
    private String Status;
    /**
     * The two counters are written as plain ints; an unset counter parcels as 0, the Java default.
     */
    private int AMCount;
    private int PMCount;
    /**
     * Each element is parceled through this class's own writeToParcel, so elements may hold
     * ScheduleList entries of their own, and a null list reads back as null.
     */
    private ArrayList<DoctorOfZhongXin> ScheduleList;

    public String getDoctorCode() {
        return DoctorCode;
    }

    public void setDoctorCode(String doctorCode) {
        DoctorCode = doctorCode;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public void setDoctorName(String doctorName) {
        DoctorName = doctorName;
    }

    public String getClinicName() {
        return ClinicName;
    }

    public void setClinicName(String clinicName) {
        ClinicName = clinicName;
    }

    public String getClinicTime() {
        return ClinicTime;
    }

    public void setClinicTime(String clinicTime) {
        ClinicTime = clinicTime;
    }

    public String getScheduleDate() {
        return ScheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        ScheduleDate = scheduleDate;
    }

    public String getWeek() {
        return Week;
    }

    public void setWeek(String week) {
        Week = week;
    }

    public String getAMScheduleTime() {
        return AMScheduleTime;
    }

    /**
     * Here the parameter and the field share a name, so this is required; without it the setter
     * would assign the parameter to itself.
     */
    public void setAMScheduleTime(String AMScheduleTime) {
        this.AMScheduleTime = AMScheduleTime;
    }

    public String getPMScheduleTime() {
        return PMScheduleTime;
    }

    public void setPMScheduleTime(String PMScheduleTime) {
        this.PMScheduleTime = PMScheduleTime;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public int getAMCount() {
        return AMCount;
    }

    public void setAMCount(int AMCount) {
        this.AMCount = AMCount;
    }

    public int getPMCount() {
        return PMCount;
    }

    public void setPMCount(int PMCount) {
        this.PMCount = PMCount;
    }

    public ArrayList<DoctorOfZhongXin> getScheduleList() {
        return ScheduleList;
    }

    public void setScheduleList(ArrayList<DoctorOfZhongXin> scheduleList) {
        ScheduleList = scheduleList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.DoctorCode);
        dest.writeString(this.DoctorName);
        dest.writeString(this.ClinicName);
        dest.writeString(this.ClinicTime);
        dest.writeString(this.ScheduleDate);
        dest.writeString(this.Week);
        dest.writeString(this.AMScheduleTime);
        dest.writeString(this.PMScheduleTime);
        dest.writeString(this.Status);
        dest.writeInt(this.AMCount);
        dest.writeInt(this.PMCount);
        dest.writeTypedList(this.ScheduleList);
    }

    public DoctorOfZhongXin() {
    }

    /**
     * Must mirror writeToParcel: nine strings, then AMCount before PMCount, then the list.
     * Swapping the two int reads would exchange the counts without any error.
     */
    protected DoctorOfZhongXin(Parcel in) {
        this.DoctorCode = in.readString();
        this.DoctorName = in.readString();
        this.ClinicName = in.readString();
        this.ClinicTime = in.readString();
        this.ScheduleDate = in.readString();
        this.Week = in.readString();
        this.AMScheduleTime = in.readString();
        this.PMScheduleTime = in.readString();
        this.Status = in.readString();
        this.AMCount = in.readInt();
        this.PMCount = in.readInt();
        this.ScheduleList = in.createTypedArrayList(DoctorOfZhongXin.CREATOR);
    }

    public static final Creator<DoctorOfZhongXin> CREATOR = new Creator<DoctorOfZhongXin>() {
        @Override
        public DoctorOfZhongXin createFromParcel(Parcel source) {
            return new DoctorOfZhongXin(source);
        }

        @Override
        public DoctorOfZhongXin[] newArray(int size) {
            return new DoctorOfZhongXin[size];
        }
    };
}
