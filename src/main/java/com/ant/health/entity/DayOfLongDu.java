/*
 * Holds one day's entry with a list of DoctorOfLongDu records, and makes the whole group
 * Parcelable so it can pass between Android components. writeToParcel and the Parcel constructor
 * handle the same eight fields in the same order: four strings, the int, the two booleans as
 * single bytes, and the nested list last. Android uses CREATOR to rebuild instances, and the rest
 * of the class is plain get and set access.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DayOfLongDu implements Parcelable {

    private String day;
    private String week;
    private String status;
    private String schedule_date;
    private int page_num;
    private boolean select;
    private boolean enableLoadMore;
    /**
     * May be null: writeTypedList records a null list as a length of -1, and createTypedArrayList
     * turns that back into null, so null survives the round trip.
     */
    private ArrayList<DoctorOfLongDu> datas;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSchedule_date() {
        return schedule_date;
    }

    public void setSchedule_date(String schedule_date) {
        this.schedule_date = schedule_date;
    }

    public int getPage_num() {
        return page_num;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    public ArrayList<DoctorOfLongDu> getDatas() {
        // Returns the stored list itself rather than a copy, so callers that add to it change this
        // object.
        return datas;
    }

    public void setDatas(ArrayList<DoctorOfLongDu> datas) {
        this.datas = datas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.day);
        dest.writeString(this.week);
        dest.writeString(this.status);
        dest.writeString(this.schedule_date);
        dest.writeInt(this.page_num);
        // Each boolean is written as one byte, 1 for true and 0 for false, and the constructor
        // reads any nonzero byte back as true.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableLoadMore ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.datas);
    }

    public DayOfLongDu() {
    }

    /**
     * Must read exactly what writeToParcel wrote, in the same order, because a Parcel keeps no
     * field names; adding or moving a field on one side only shifts every later read onto the
     * wrong value.
     */
    protected DayOfLongDu(Parcel in) {
        this.day = in.readString();
        this.week = in.readString();
        this.status = in.readString();
        this.schedule_date = in.readString();
        this.page_num = in.readInt();
        this.select = in.readByte() != 0;
        this.enableLoadMore = in.readByte() != 0;
        this.datas = in.createTypedArrayList(DoctorOfLongDu.CREATOR);
    }

    public static final Creator<DayOfLongDu> CREATOR = new Creator<DayOfLongDu>() {
        @Override
        public DayOfLongDu createFromParcel(Parcel source) {
            return new DayOfLongDu(source);
        }

        @Override
        public DayOfLongDu[] newArray(int size) {
            return new DayOfLongDu[size];
        }
    };
}
