/*
 * Describes one chat participant or conversation entry: several identifier strings, profile text
 * and an int counter. It moves through Android Parcels via CREATOR and the protected constructor.
 * writeToParcel writes the ten strings and then the counter, and the constructor reads them back
 * in exactly that order, so the two lists must stay aligned.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserOfChat implements Parcelable{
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
     * Begins at 0 in both the no-argument path and the Parcel path. As a primitive int it can
     * never be null, unlike the string fields.
     */
    private int Count=0;

    public UserOfChat(){

    }

    public String getConversationId() {
        return ConversationId;
    }

    /**
     * The parameter name differs from the capitalised field only in case, so the bare assignment
     * still targets the field.
     */
    public void setConversationId(String conversationId) {
        ConversationId = conversationId;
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

    public void setCount(int count) {
        Count = count;
    }

    /**
     * The framework looks up this field by the exact name CREATOR when turning Parcel data back
     * into UserOfChat objects.
     */
    public static final Creator<UserOfChat> CREATOR = new Creator<UserOfChat>() {
        @Override
        public UserOfChat createFromParcel(Parcel source) {
            return new UserOfChat(source);
        }

        @Override
        public UserOfChat[] newArray(int size) {
            return new UserOfChat[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are part of the written data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ten strings come first, ConversationId through gender, each of which may be null.
        dest.writeString(ConversationId);
        dest.writeString(this.user_id);
        dest.writeString(this.user_id_to);
        dest.writeString(this.user_id_from);
        dest.writeString(this.dpim_user_id);
        dest.writeString(this.dpim_user_id_to);
        dest.writeString(this.dpim_user_id_from);
        dest.writeString(this.user_remark);
        dest.writeString(this.department);
        dest.writeString(this.gender);
        // The counter is written last as a raw int, so the constructor must read it with readInt
        // only after consuming all ten strings.
        dest.writeInt(Count);
    }

    /**
     * Reads the values in write order. If one string read were dropped, every later string field
     * would take its neighbour's value, and readInt would start on string data instead of the
     * counter.
     */
    protected UserOfChat(Parcel in) {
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
        this.Count=in.readInt();
    }
}
