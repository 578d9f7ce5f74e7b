/*
 * Models a record that nests further records of its own type, both as single children (am, pm,
 * department_user_shift, doctor) and as lists (queue_stat_info, period_list), and makes the whole
 * tree Parcelable. writeToParcel emits fifteen strings, an int, a string list, the four single
 * children and then the two lists, and the Parcel constructor reads them back in exactly that
 * order. Each nested child is written through its own writeToParcel, so one parcel holds the full
 * tree depth-first. Apart from that, the class gives get and set access to the fields with no
 * checks on values.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DoctorOfFuYi implements Parcelable {

    private String id;
    private String shift;
    private String name;
    private String career_name;
    private String gender_code;
    private String schedule_id;
    private String department_name;
    private String good_at;
    private String value;
    private String count;
    private String begin_date_time;
    private String end_date_time;
    private String short_string;
    private String avatar_url;
    private String introduction;
    private int registable;
    /**
     * Written with writeStringList and rebuilt with createStringArrayList, so a null list stays
     * null and a non-null one comes back as a new ArrayList holding the same strings.
     */
    private ArrayList<String> hour_list;
    /**
     * Each of these four single children may be null: writeParcelable then writes a null marker,
     * and readParcelable returns null on the reading side.
     */
    private DoctorOfFuYi am;
    private DoctorOfFuYi pm;
    private DoctorOfFuYi department_user_shift;
    private DoctorOfFuYi doctor;
    /**
     * Both lists use this class's CREATOR for their elements, so every element is a full
     * DoctorOfFuYi and may carry nested children of its own.
     */
    private ArrayList<DoctorOfFuYi> queue_stat_info;
    private ArrayList<DoctorOfFuYi> period_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShift() {
        return shift;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCareer_name() {
        return career_name;
    }

    public void setCareer_name(String career_name) {
        this.career_name = career_name;
    }

    public String getGender_code() {
        return gender_code;
    }

    public void setGender_code(String gender_code) {
        this.gender_code = gender_code;
    }

    public String getSchedule_id() {
        return schedule_id;
    }

    public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getGood_at() {
        return good_at;
    }

    public void setGood_at(String good_at) {
        this.good_at = good_at;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getBegin_date_time() {
        return begin_date_time;
    }

    public void setBegin_date_time(String begin_date_time) {
        this.begin_date_time = begin_date_time;
    }

    public String getEnd_date_time() {
        return end_date_time;
    }

    public void setEnd_date_time(String end_date_time) {
        this.end_date_time = end_date_time;
    }

    public String getShort_string() {
        return short_string;
    }

    public void setShort_string(String short_string) {
        this.short_string = short_string;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getRegistable() {
        return registable;
    }

    public void setRegistable(int registable) {
        this.registable = registable;
    }

    public ArrayList<String> getHour_list() {
        return hour_list;
    }

    public void setHour_list(ArrayList<String> hour_list) {
        this.hour_list = hour_list;
    }

    public DoctorOfFuYi getAm() {
        return am;
    }

    public void setAm(DoctorOfFuYi am) {
        this.am = am;
    }

    public DoctorOfFuYi getPm() {
        return pm;
    }

    public void setPm(DoctorOfFuYi pm) {
        this.pm = pm;
    }

    public DoctorOfFuYi getDepartment_user_shift() {
        return department_user_shift;
    }

    public void setDepartment_user_shift(DoctorOfFuYi department_user_shift) {
        this.department_user_shift = department_user_shift;
    }

    public DoctorOfFuYi getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorOfFuYi doctor) {
        this.doctor = doctor;
    }

    public ArrayList<DoctorOfFuYi> getQueue_stat_info() {
        return queue_stat_info;
    }

    public void setQueue_stat_info(ArrayList<DoctorOfFuYi> queue_stat_info) {
        this.queue_stat_info = queue_stat_info;
    }

    public ArrayList<DoctorOfFuYi> getPeriod_list() {
        return period_list;
    }

    public void setPeriod_list(ArrayList<DoctorOfFuYi> period_list) {
        this.period_list = period_list;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content this value can
     * report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.shift);
        dest.writeString(this.name);
        dest.writeString(this.career_name);
        dest.writeString(this.gender_code);
        dest.writeString(this.schedule_id);
        dest.writeString(this.department_name);
        dest.writeString(this.good_at);
        dest.writeString(this.value);
        dest.writeString(this.count);
        dest.writeString(this.begin_date_time);
        dest.writeString(this.end_date_time);
        dest.writeString(this.short_string);
        dest.writeString(this.avatar_url);
        dest.writeString(this.introduction);
        dest.writeInt(this.registable);
        dest.writeStringList(this.hour_list);
        // writeParcelable stores the class name ahead of the object's fields, which lets
        // readParcelable find the right CREATOR; the same flags are passed on to each child.
        dest.writeParcelable(this.am, flags);
        dest.writeParcelable(this.pm, flags);
        dest.writeParcelable(this.department_user_shift, flags);
        dest.writeParcelable(this.doctor, flags);
        // writeTypedList writes the element count and then each element's fields without a class
        // name, so the reader must name DoctorOfFuYi.CREATOR itself.
        dest.writeTypedList(this.queue_stat_info);
        dest.writeTypedList(this.period_list);
    }

    public DoctorOfFuYi() {
    }

    /**
     * Reads the same sequence that writeToParcel produced. The string reads must stay in write
     * order, because swapping two lines silently swaps their values instead of failing.
     */
    protected DoctorOfFuYi(Parcel in) {
        this.id = in.readString();
        this.shift = in.readString();
        this.name = in.readString();
        this.career_name = in.readString();
        this.gender_code = in.readString();
        this.schedule_id = in.readString();
        this.department_name = in.readString();
        this.good_at = in.readString();
        this.value = in.readString();
        this.count = in.readString();
        this.begin_date_time = in.readString();
        this.end_date_time = in.readString();
        this.short_string = in.readString();
        this.avatar_url = in.readString();
        this.introduction = in.readString();
        this.registable = in.readInt();
        this.hour_list = in.createStringArrayList();
        // The class loader resolves the class name stored by writeParcelable, and this class's own
        // loader can find DoctorOfFuYi itself.
        this.am = in.readParcelable(DoctorOfFuYi.class.getClassLoader());
        this.pm = in.readParcelable(DoctorOfFuYi.class.getClassLoader());
        this.department_user_shift = in.readParcelable(DoctorOfFuYi.class.getClassLoader());
        this.doctor = in.readParcelable(DoctorOfFuYi.class.getClassLoader());
        this.queue_stat_info = in.createTypedArrayList(DoctorOfFuYi.CREATOR);
        this.period_list = in.createTypedArrayList(DoctorOfFuYi.CREATOR);
    }

    /**
     * Android looks up this static field by the exact name CREATOR when readParcelable rebuilds a
     * child, and the constructor also passes it to createTypedArrayList for both lists.
     */
    public static final Creator<DoctorOfFuYi> CREATOR = new Creator<DoctorOfFuYi>() {
        @Override
        public DoctorOfFuYi createFromParcel(Parcel source) {
            return new DoctorOfFuYi(source);
        }

        @Override
        public DoctorOfFuYi[] newArray(int size) {
            return new DoctorOfFuYi[size];
        }
    };
}
