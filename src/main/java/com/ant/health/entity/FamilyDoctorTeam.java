/*
 * Holds a doctor team record with its list of member entries and a selection flag, and makes it
 * Parcelable. writeToParcel writes seven strings, then team_items through each
 * FamilyDoctorTeamItem's own writeToParcel, then isSelect as one byte. The Parcel constructor
 * reads in that same order, rebuilding the list through FamilyDoctorTeamItem.CREATOR.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FamilyDoctorTeam implements Parcelable {

    private String team_name;
    private String area_name;
    private String gfd_doctor_team_id;
    private String doctor_huanxin_id;
    private String doctor_name;
    private String doctor_phone;
    private String team_clinic;
    /**
     * May be null; writeTypedList then writes -1 and the reader restores null, not an empty list.
     * The getter and setter share this list by reference rather than copying it.
     */
    private ArrayList<FamilyDoctorTeamItem> team_items;
    /**
     * Written into the parcel, so a team marked selected before being passed is still selected
     * when rebuilt on the other side.
     */
    private boolean isSelect;//判断是否选择的属性

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getGfd_doctor_team_id() {
        return gfd_doctor_team_id;
    }

    public void setGfd_doctor_team_id(String gfd_doctor_team_id) {
        this.gfd_doctor_team_id = gfd_doctor_team_id;
    }

    public String getDoctor_huanxin_id() {
        return doctor_huanxin_id;
    }

    public void setDoctor_huanxin_id(String doctor_huanxin_id) {
        this.doctor_huanxin_id = doctor_huanxin_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getDoctor_phone() {
        return doctor_phone;
    }

    public void setDoctor_phone(String doctor_phone) {
        this.doctor_phone = doctor_phone;
    }

    public String getTeam_clinic() {
        return team_clinic;
    }

    public void setTeam_clinic(String team_clinic) {
        this.team_clinic = team_clinic;
    }

    public ArrayList<FamilyDoctorTeamItem> getTeam_items() {
        return team_items;
    }

    public void setTeam_items(ArrayList<FamilyDoctorTeamItem> team_items) {
        this.team_items = team_items;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.team_name);
        dest.writeString(this.area_name);
        dest.writeString(this.gfd_doctor_team_id);
        dest.writeString(this.doctor_huanxin_id);
        dest.writeString(this.doctor_name);
        dest.writeString(this.doctor_phone);
        dest.writeString(this.team_clinic);
        dest.writeTypedList(this.team_items);
        // Encodes true as 1 and false as 0, since Parcel is given a byte here rather than a
        // boolean.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public FamilyDoctorTeam() {
    }

    protected FamilyDoctorTeam(Parcel in) {
        this.team_name = in.readString();
        this.area_name = in.readString();
        this.gfd_doctor_team_id = in.readString();
        this.doctor_huanxin_id = in.readString();
        this.doctor_name = in.readString();
        this.doctor_phone = in.readString();
        this.team_clinic = in.readString();
        // The list sits between the strings and the flag byte, matching the write order; its
        // length prefix tells the reader how many entries to consume before reading the byte.
        this.team_items = in.createTypedArrayList(FamilyDoctorTeamItem.CREATOR);
        // Any non-zero byte reads as true, which covers the 1 or 0 written above.
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Public static field the platform finds by the name CREATOR when unparceling.
     */
    public static final Parcelable.Creator<FamilyDoctorTeam> CREATOR = new Parcelable.Creator<FamilyDoctorTeam>() {
        @Override
        public FamilyDoctorTeam createFromParcel(Parcel source) {
            return new FamilyDoctorTeam(source);
        }

        @Override
        public FamilyDoctorTeam[] newArray(int size) {
            return new FamilyDoctorTeam[size];
        }
    };
}
