/*
 * Describes one schedule day: its day and week text, a status, a schedule date, an integer
 * page_num, selection and load-more flags, and the list of DoctorOfFuYi entries for that day. As a
 * Parcelable it writes the scalar fields first and the doctor list last, so a whole day and its
 * doctors pass as one object. Rebuilding the nested list depends on DoctorOfFuYi.CREATOR creating
 * each element.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DayOfFuYi implements Parcelable {

    private String day;
    private String week;
    private String status;
    private String schedule_date;
    /**
     * Integer kept with the day and parcelled as an int right after schedule_date.
     */
    private int page_num;
    private boolean select;
    private boolean enableLoadMore;

    /**
     * Doctors for this day. The no-argument constructor leaves this null until setDatas is called.
     */
    private ArrayList<DoctorOfFuYi> datas ;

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

    public ArrayList<DoctorOfFuYi> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<DoctorOfFuYi> datas) {
        this.datas = datas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order matters: four strings, page_num, the two flags as bytes, then the doctor list, and
     * the Parcel constructor reads back in this same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.day);
        dest.writeString(this.week);
        dest.writeString(this.status);
        dest.writeString(this.schedule_date);
        dest.writeInt(this.page_num);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableLoadMore ? (byte) 1 : (byte) 0);
        // writeTypedList writes each element through its own writeToParcel. A null list is
        // recorded in a way that makes createTypedArrayList return null for it.
        dest.writeTypedList(this.datas);
    }

    public DayOfFuYi() {
    }

    protected DayOfFuYi(Parcel in) {
        this.day = in.readString();
        this.week = in.readString();
        this.status = in.readString();
        this.schedule_date = in.readString();
        this.page_num = in.readInt();
        this.select = in.readByte() != 0;
        this.enableLoadMore = in.readByte() != 0;
        // Builds each element with DoctorOfFuYi.CREATOR. The result is a new ArrayList, not the
        // list object that was written.
        this.datas = in.createTypedArrayList(DoctorOfFuYi.CREATOR);
    }

    public static final Parcelable.Creator<DayOfFuYi> CREATOR = new Parcelable.Creator<DayOfFuYi>() {
        @Override
        public DayOfFuYi createFromParcel(Parcel source) {
            return new DayOfFuYi(source);
        }

        @Override
        public DayOfFuYi[] newArray(int size) {
            return new DayOfFuYi[size];
        }
    };
}
