/*
 * Holds one doctor-side conversation entry: ten text fields covering a conversation id, plain,
 * to/from and dpim user ids, a remark, department and gender, plus an int count. Besides plain
 * getters and setters, it implements Parcelable so an instance can travel through an Android
 * Parcel, for example inside an Intent or Bundle. writeToParcel and the Parcel constructor must
 * list the fields in the same order, because a Parcel stores values by position and not by name.
 * CREATOR is the hook Android uses to rebuild the object on the receiving side.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserOfDoctor implements Parcelable{

    private String ConversationId;
    private String user_id;
    private String user_id_to;
    private String user_id_from;
    private String dpim_user_id;
    private String dpim_user_id_to;
    private String dpim_user_id_from;
    private String user_remark;
    private String department;
    private String gender;
    /**
     * A primitive int, so it is 0 until set and cannot be null, unlike the string fields above it.
     */
    private int Count;

    public String getConversationId() {
        return ConversationId;
    }

    public void setConversationId(String ConversationId) {
        this.ConversationId = ConversationId;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id_to() {
        return user_id_to;
    }

    public void setUser_id_to(String user_id_to) {
        this.user_id_to = user_id_to;
    }

    public String getUser_id_from() {
        return user_id_from;
    }

    public void setUser_id_from(String user_id_from) {
        this.user_id_from = user_id_from;
    }

    public String getDpim_user_id() {
        return dpim_user_id;
    }

    public void setDpim_user_id(String dpim_user_id) {
        this.dpim_user_id = dpim_user_id;
    }

    public String getDpim_user_id_to() {
        return dpim_user_id_to;
    }

    public void setDpim_user_id_to(String dpim_user_id_to) {
        this.dpim_user_id_to = dpim_user_id_to;
    }

    public String getDpim_user_id_from() {
        return dpim_user_id_from;
    }

    public void setDpim_user_id_from(String dpim_user_id_from) {
        this.dpim_user_id_from = dpim_user_id_from;
    }

    public String getUser_remark() {
        return user_remark;
    }

    public void setUser_remark(String user_remark) {
        this.user_remark = user_remark;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor; only strings and an int are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ten strings first and the int last; a null string is written as a null marker
        // and read back as null rather than as an empty string.
        dest.writeString(this.ConversationId);
        dest.writeString(this.user_id);
        dest.writeString(this.user_id_to);
        dest.writeString(this.user_id_from);
        dest.writeString(this.dpim_user_id);
        dest.writeString(this.dpim_user_id_to);
        dest.writeString(this.dpim_user_id_from);
        dest.writeString(this.user_remark);
        dest.writeString(this.department);
        dest.writeString(this.gender);
        dest.writeInt(this.Count);
    }

    /**
     * Leaves every string null and Count at 0; the setters fill it in afterwards.
     */
    public UserOfDoctor() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. Adding, removing or
     * reordering a field on one side only shifts every later value into the wrong field.
     */
    protected UserOfDoctor(Parcel in) {
        this.ConversationId = in.readString();
        this.user_id = in.readString();
        this.user_id_to = in.readString();
        this.user_id_from = in.readString();
        this.dpim_user_id = in.readString();
        this.dpim_user_id_to = in.readString();
        this.dpim_user_id_from = in.readString();
        this.user_remark = in.readString();
        this.department = in.readString();
        this.gender = in.readString();
        this.Count = in.readInt();
    }

    /**
     * Android looks up this public static final field named CREATOR when unparceling, so it must
     * keep this name and signature.
     */
    public static final Parcelable.Creator<UserOfDoctor> CREATOR = new Parcelable.Creator<UserOfDoctor>() {
        @Override
        public UserOfDoctor createFromParcel(Parcel source) {
            return new UserOfDoctor(source);
        }

        @Override
        public UserOfDoctor[] newArray(int size) {
            // Returns an array of the given size with every slot null, for callers that unparcel
            // arrays.
            return new UserOfDoctor[size];
        }
    };
}
