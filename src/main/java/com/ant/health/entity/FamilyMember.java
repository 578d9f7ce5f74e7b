/*
 * Holds a family member record with text fields, a nested list of HealthStatus entries, several
 * int fields and one boolean, and makes it Parcelable. writeToParcel writes eleven strings, the
 * healths list, five ints and a boolean byte in that order, and the Parcel constructor reads in
 * the same sequence, rebuilding the list through HealthStatus.CREATOR. Nothing links the text
 * fields to the int fields with similar names; each is stored and parceled on its own.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FamilyMember implements Parcelable {

    private String gender;
    private String relationship_with_agent;
    private String is_resident;
    private String health_status;
    private String health_status_remark;
    private String name;
    private String id_card_number;
    private String phone;
    private String type;
    private String id_card_number_hide;
    private String create_time;
    /**
     * May be null and then round-trips as null. HealthStatus has to be Parcelable and expose
     * CREATOR for writeTypedList and createTypedArrayList to compile.
     */
    private ArrayList<HealthStatus> healths;
    /**
     * genders, relations and residents are ints held apart from the strings gender,
     * relationship_with_agent and is_resident; setting one form never changes the other.
     */
    private int genders;
    private int relations;
    private int residents;
    private int id;
    private int gdf_contract_id;
    /**
     * Defaults to false and is the last value written to the parcel.
     */
    private boolean is_health_status_remark;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRelationship_with_agent() {
        return relationship_with_agent;
    }

    public void setRelationship_with_agent(String relationship_with_agent) {
        this.relationship_with_agent = relationship_with_agent;
    }

    public String getIs_resident() {
        return is_resident;
    }

    public void setIs_resident(String is_resident) {
        this.is_resident = is_resident;
    }

    public String getHealth_status() {
        return health_status;
    }

    public void setHealth_status(String health_status) {
        this.health_status = health_status;
    }

    public String getHealth_status_remark() {
        return health_status_remark;
    }

    public void setHealth_status_remark(String health_status_remark) {
        this.health_status_remark = health_status_remark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId_card_number() {
        return id_card_number;
    }

    public void setId_card_number(String id_card_number) {
        this.id_card_number = id_card_number;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId_card_number_hide() {
        return id_card_number_hide;
    }

    public void setId_card_number_hide(String id_card_number_hide) {
        this.id_card_number_hide = id_card_number_hide;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public ArrayList<HealthStatus> getHealths() {
        return healths;
    }

    public void setHealths(ArrayList<HealthStatus> healths) {
        this.healths = healths;
    }

    public int getGenders() {
        return genders;
    }

    public void setGenders(int genders) {
        this.genders = genders;
    }

    public int getRelations() {
        return relations;
    }

    public void setRelations(int relations) {
        this.relations = relations;
    }

    public int getResidents() {
        return residents;
    }

    public void setResidents(int residents) {
        this.residents = residents;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGdf_contract_id() {
        return gdf_contract_id;
    }

    public void setGdf_contract_id(int gdf_contract_id) {
        this.gdf_contract_id = gdf_contract_id;
    }

    public boolean is_health_status_remark() {
        return is_health_status_remark;
    }

    public void setIs_health_status_remark(boolean is_health_status_remark) {
        this.is_health_status_remark = is_health_status_remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gender);
        dest.writeString(this.relationship_with_agent);
        dest.writeString(this.is_resident);
        dest.writeString(this.health_status);
        dest.writeString(this.health_status_remark);
        dest.writeString(this.name);
        dest.writeString(this.id_card_number);
        dest.writeString(this.phone);
        dest.writeString(this.type);
        dest.writeString(this.id_card_number_hide);
        dest.writeString(this.create_time);
        // Each HealthStatus element is written through its own writeToParcel after a length
        // prefix, or as -1 if the list is null.
        dest.writeTypedList(this.healths);
        dest.writeInt(this.genders);
        dest.writeInt(this.relations);
        dest.writeInt(this.residents);
        dest.writeInt(this.id);
        dest.writeInt(this.gdf_contract_id);
        // Worked through: true gives 1, String.valueOf gives "1", Byte.parseByte gives (byte) 1,
        // and false gives (byte) 0, so the net effect is a plain 1 or 0 byte.
        dest.writeByte(Byte.parseByte(String.valueOf(this.is_health_status_remark ? 1 : 0)));
    }

    public FamilyMember() {
    }

    protected FamilyMember(Parcel in) {
        this.gender = in.readString();
        this.relationship_with_agent = in.readString();
        this.is_resident = in.readString();
        this.health_status = in.readString();
        this.health_status_remark = in.readString();
        this.name = in.readString();
        this.id_card_number = in.readString();
        this.phone = in.readString();
        this.type = in.readString();
        this.id_card_number_hide = in.readString();
        this.create_time = in.readString();
        this.healths = in.createTypedArrayList(HealthStatus.CREATOR);
        this.genders = in.readInt();
        this.relations = in.readInt();
        this.residents = in.readInt();
        this.id = in.readInt();
        this.gdf_contract_id = in.readInt();
        // Only a byte equal to 1 reads as true; that matches the 1 or 0 written above, so the flag
        // survives the round trip.
        this.is_health_status_remark = in.readByte() == 1;
    }

    /**
     * Public static CREATOR the platform looks up by name; newArray only allocates an array of
     * nulls for the caller to fill.
     */
    public static final Parcelable.Creator<FamilyMember> CREATOR = new Parcelable.Creator<FamilyMember>() {
        @Override
        public FamilyMember createFromParcel(Parcel source) {
            return new FamilyMember(source);
        }

        @Override
        public FamilyMember[] newArray(int size) {
            return new FamilyMember[size];
        }
    };
}
