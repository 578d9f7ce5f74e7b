/*
 * Holds a record of fifteen string fields and two int ids and makes it Parcelable so it can be
 * handed between Android components. writeToParcel writes all strings in declaration order and
 * then id and gfd_doctor_team_id, and the Parcel constructor reads them back in exactly that
 * sequence. CREATOR exposes that constructor to the platform. No method derives, validates or
 * formats anything, so each value leaves the parcel exactly as it was set.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyContract implements Parcelable {

    /**
     * Text fields start as null; writeString and readString carry null through the parcel, so an
     * unset field comes back null rather than empty.
     */
    private String family_agent_dpim_id;
    private String family_agent_name;
    private String family_agent_gender_code;
    private String family_agent_id_card_number;
    /**
     * The full id card number and this _hide value are stored side by side and both are written to
     * the parcel; neither is computed from the other here.
     */
    private String family_agent_id_card_number_hide;
    private String family_agent_id_card_picture_path_front;
    private String family_agent_id_card_pciture_path_back;
    private String family_telephone;
    /**
     * Flags and statuses such as is_resident, health_state and contract_status are free strings;
     * no allowed values are checked in this class.
     */
    private String is_resident;
    private String health_state;
    private String health_state_remark;
    private String contract_status;
    /**
     * Times are plain strings with no parsing, so their format is whatever the setter received.
     */
    private String sign_time;
    private String cancel_time;
    private String family_address;
    /**
     * The two ids are primitive ints, so an unset record carries 0 rather than null and is
     * parceled as 0.
     */
    private int id;
    /**
     * FamilyDoctorTeam keeps its gfd_doctor_team_id as a String while this one is an int, so
     * moving the value between the two classes needs an explicit conversion.
     */
    private int gfd_doctor_team_id;

    public String getFamily_agent_dpim_id() {
        return family_agent_dpim_id;
    }

    public void setFamily_agent_dpim_id(String family_agent_dpim_id) {
        this.family_agent_dpim_id = family_agent_dpim_id;
    }

    public String getFamily_agent_name() {
        return family_agent_name;
    }

    public void setFamily_agent_name(String family_agent_name) {
        this.family_agent_name = family_agent_name;
    }

    public String getFamily_agent_gender_code() {
        return family_agent_gender_code;
    }

    public void setFamily_agent_gender_code(String family_agent_gender_code) {
        this.family_agent_gender_code = family_agent_gender_code;
    }

    public String getFamily_agent_id_card_number() {
        return family_agent_id_card_number;
    }

    public void setFamily_agent_id_card_number(String family_agent_id_card_number) {
        this.family_agent_id_card_number = family_agent_id_card_number;
    }

    public String getFamily_agent_id_card_number_hide() {
        return family_agent_id_card_number_hide;
    }

    public void setFamily_agent_id_card_number_hide(String family_agent_id_card_number_hide) {
        this.family_agent_id_card_number_hide = family_agent_id_card_number_hide;
    }

    public String getFamily_agent_id_card_picture_path_front() {
        return family_agent_id_card_picture_path_front;
    }

    public void setFamily_agent_id_card_picture_path_front(String family_agent_id_card_picture_path_front) {
        this.family_agent_id_card_picture_path_front = family_agent_id_card_picture_path_front;
    }

    public String getFamily_agent_id_card_pciture_path_back() {
        return family_agent_id_card_pciture_path_back;
    }

    public void setFamily_agent_id_card_pciture_path_back(String family_agent_id_card_pciture_path_back) {
        this.family_agent_id_card_pciture_path_back = family_agent_id_card_pciture_path_back;
    }

    public String getFamily_telephone() {
        return family_telephone;
    }

    public void setFamily_telephone(String family_telephone) {
        this.family_telephone = family_telephone;
    }

    public String getIs_resident() {
        return is_resident;
    }

    public void setIs_resident(String is_resident) {
        this.is_resident = is_resident;
    }

    public String getHealth_state() {
        return health_state;
    }

    public void setHealth_state(String health_state) {
        this.health_state = health_state;
    }

    public String getHealth_state_remark() {
        return health_state_remark;
    }

    public void setHealth_state_remark(String health_state_remark) {
        this.health_state_remark = health_state_remark;
    }

    public String getContract_status() {
        return contract_status;
    }

    public void setContract_status(String contract_status) {
        this.contract_status = contract_status;
    }

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public String getFamily_address() {
        return family_address;
    }

    public void setFamily_address(String family_address) {
        this.family_address = family_address;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGfd_doctor_team_id() {
        return gfd_doctor_team_id;
    }

    public void setGfd_doctor_team_id(int gfd_doctor_team_id) {
        this.gfd_doctor_team_id = gfd_doctor_team_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.family_agent_dpim_id);
        dest.writeString(this.family_agent_name);
        dest.writeString(this.family_agent_gender_code);
        dest.writeString(this.family_agent_id_card_number);
        dest.writeString(this.family_agent_id_card_number_hide);
        dest.writeString(this.family_agent_id_card_picture_path_front);
        dest.writeString(this.family_agent_id_card_pciture_path_back);
        dest.writeString(this.family_telephone);
        dest.writeString(this.is_resident);
        dest.writeString(this.health_state);
        dest.writeString(this.health_state_remark);
        dest.writeString(this.contract_status);
        dest.writeString(this.sign_time);
        dest.writeString(this.cancel_time);
        dest.writeString(this.family_address);
        dest.writeInt(this.id);
        dest.writeInt(this.gfd_doctor_team_id);
    }

    /**
     * Leaves every string null and both ids 0.
     */
    public FamilyContract() {
    }

    /**
     * Must mirror writeToParcel step for step; one read too many or too few shifts every later
     * value into the wrong field.
     */
    protected FamilyContract(Parcel in) {
        this.family_agent_dpim_id = in.readString();
        this.family_agent_name = in.readString();
        this.family_agent_gender_code = in.readString();
        this.family_agent_id_card_number = in.readString();
        this.family_agent_id_card_number_hide = in.readString();
        this.family_agent_id_card_picture_path_front = in.readString();
        this.family_agent_id_card_pciture_path_back = in.readString();
        this.family_telephone = in.readString();
        this.is_resident = in.readString();
        this.health_state = in.readString();
        this.health_state_remark = in.readString();
        this.contract_status = in.readString();
        this.sign_time = in.readString();
        this.cancel_time = in.readString();
        this.family_address = in.readString();
        this.id = in.readInt();
        this.gfd_doctor_team_id = in.readInt();
    }

    /**
     * Looked up by name when a parcel is unpacked, so it must stay public, static and named
     * CREATOR.
     */
    public static final Parcelable.Creator<FamilyContract> CREATOR = new Parcelable.Creator<FamilyContract>() {
        @Override
        public FamilyContract createFromParcel(Parcel source) {
            return new FamilyContract(source);
        }

        @Override
        public FamilyContract[] newArray(int size) {
            return new FamilyContract[size];
        }
    };
}
