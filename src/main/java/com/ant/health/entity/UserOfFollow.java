package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one followed user: user ids, remark, nick and real names, department, contact phone and
 * gender as strings, an int flag is_doctor and a boolean is_follow. Apart from getters and
 * setters, the class implements Parcelable so it can be passed through an Android Parcel.
 * writeToParcel and the protected Parcel constructor walk the fields in one fixed order: nine
 * strings, then the int, then the boolean. Any change to that order on one side alone makes the
 * other side read values into the wrong fields. CREATOR rebuilds instances from a Parcel.
 */
public class UserOfFollow implements Parcelable {

    private String user_id;
    private String dpim_user_id;
    private String remark;
    private String nick_name;
    private String real_name;
    private String huanxin_id;
    private String department;
    private String contact_phone;
    private String gender;
    /**
     * Stored as an int rather than a boolean, so it is 0 until set and can carry values other than
     * 0 and 1.
     */
    private int is_doctor;
    /**
     * Defaults to false until setIs_follow is called.
     */
    private boolean is_follow;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDpim_user_id() {
        return dpim_user_id;
    }

    public void setDpim_user_id(String dpim_user_id) {
        this.dpim_user_id = dpim_user_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getHuanxin_id() {
        return huanxin_id;
    }

    public void setHuanxin_id(String huanxin_id) {
        this.huanxin_id = huanxin_id;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getIs_doctor() {
        return is_doctor;
    }

    public void setIs_doctor(int is_doctor) {
        this.is_doctor = is_doctor;
    }

    /**
     * Named isIs_follow because the getter adds the "is" prefix in front of a field that already
     * has it.
     */
    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so no special contents flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.dpim_user_id);
        dest.writeString(this.remark);
        dest.writeString(this.nick_name);
        dest.writeString(this.real_name);
        dest.writeString(this.huanxin_id);
        dest.writeString(this.department);
        dest.writeString(this.contact_phone);
        dest.writeString(this.gender);
        dest.writeInt(this.is_doctor);
        // Parcel has no boolean writer here, so true is stored as byte 1 and false as byte 0.
        dest.writeByte(this.is_follow ? (byte) 1 : (byte) 0);
    }

    public UserOfFollow() {
    }

    /**
     * Must read in the same order writeToParcel wrote; a missing or extra read moves every later
     * field off by one value.
     */
    protected UserOfFollow(Parcel in) {
        this.user_id = in.readString();
        this.dpim_user_id = in.readString();
        this.remark = in.readString();
        this.nick_name = in.readString();
        this.real_name = in.readString();
        this.huanxin_id = in.readString();
        this.department = in.readString();
        this.contact_phone = in.readString();
        this.gender = in.readString();
        this.is_doctor = in.readInt();
        // Any non-zero byte reads as true, so byte 1 written for true comes back as true and byte
        // 0 as false.
        this.is_follow = in.readByte() != 0;
    }

    /**
     * Android finds this public static final CREATOR field by name when rebuilding UserOfFollow
     * objects from a Parcel.
     */
    public static final Parcelable.Creator<UserOfFollow> CREATOR = new Parcelable.Creator<UserOfFollow>() {
        @Override
        public UserOfFollow createFromParcel(Parcel source) {
            return new UserOfFollow(source);
        }

        @Override
        public UserOfFollow[] newArray(int size) {
            return new UserOfFollow[size];
        }
    };
}
