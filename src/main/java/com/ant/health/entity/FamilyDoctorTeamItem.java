/*
 * Holds one team member entry as eight strings and makes it Parcelable, which lets
 * FamilyDoctorTeam carry a list of these through writeTypedList and createTypedArrayList.
 * writeToParcel and the Parcel constructor handle the fields in the same declaration order, and
 * CREATOR links the platform to that constructor.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyDoctorTeamItem implements Parcelable {

    private String area_id;
    private String team_name;
    private String doctor_id;
    private String doctor_name;
    private String doctor_phone;
    /**
     * Stored as a string; nothing in this class reads or interprets its value.
     */
    private String leader_flag;
    private String area_name;
    private String team_clinic;

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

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

    public String getDoctor_phone() {
        return doctor_phone;
    }

    public void setDoctor_phone(String doctor_phone) {
        this.doctor_phone = doctor_phone;
    }

    public String getLeader_flag() {
        return leader_flag;
    }

    public void setLeader_flag(String leader_flag) {
        this.leader_flag = leader_flag;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getTeam_clinic() {
        return team_clinic;
    }

    public void setTeam_clinic(String team_clinic) {
        this.team_clinic = team_clinic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.area_id);
        dest.writeString(this.team_name);
        dest.writeString(this.doctor_id);
        dest.writeString(this.doctor_name);
        dest.writeString(this.doctor_phone);
        dest.writeString(this.leader_flag);
        dest.writeString(this.area_name);
        dest.writeString(this.team_clinic);
    }

    public FamilyDoctorTeamItem() {
    }

    /**
     * Called once per list element when FamilyDoctorTeam is unparceled; strings that were null
     * when written come back as null.
     */
    protected FamilyDoctorTeamItem(Parcel in) {
        this.area_id = in.readString();
        this.team_name = in.readString();
        this.doctor_id = in.readString();
        this.doctor_name = in.readString();
        this.doctor_phone = in.readString();
        this.leader_flag = in.readString();
        this.area_name = in.readString();
        this.team_clinic = in.readString();
    }

    /**
     * Must keep this public static name; FamilyDoctorTeam also refers to it directly to rebuild
     * its list.
     */
    public static final Parcelable.Creator<FamilyDoctorTeamItem> CREATOR = new Parcelable.Creator<FamilyDoctorTeamItem>() {
        @Override
        public FamilyDoctorTeamItem createFromParcel(Parcel source) {
            return new FamilyDoctorTeamItem(source);
        }

        @Override
        public FamilyDoctorTeamItem[] newArray(int size) {
            return new FamilyDoctorTeamItem[size];
        }
    };
}
