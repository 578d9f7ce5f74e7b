/*
 * Holds one card record as eleven String fields with plain getters and setters, and implements
 * Parcelable so the record can be written to and read from a Parcel. writeToParcel writes the
 * fields one after another, and the protected Parcel constructor reads them back in that same
 * order. CREATOR is what the framework uses to reach that constructor when rebuilding an instance.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicalCard implements Parcelable {

    /**
     * Every field is a String, so ids and numbers are kept as text, and a field that was never set
     * stays null.
     */
    private String id;
    private String name;
    private String relation;
    private String hospital_flag;
    private String card_number;
    private String hold_user_id;
    private String hospital_id;
    private String phone;
    private String sex;
    private String id_card_code;
    private String medical_card_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getHospital_flag() {
        return hospital_flag;
    }

    public void setHospital_flag(String hospital_flag) {
        this.hospital_flag = hospital_flag;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getHold_user_id() {
        return hold_user_id;
    }

    public void setHold_user_id(String hold_user_id) {
        this.hold_user_id = hold_user_id;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getId_card_code() {
        return id_card_code;
    }

    public void setId_card_code(String id_card_code) {
        this.id_card_code = id_card_code;
    }

    public String getMedical_card_id() {
        return medical_card_id;
    }

    public void setMedical_card_id(String medical_card_id) {
        this.medical_card_id = medical_card_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel stores no field names, only a sequence of strings, so the constructor must
        // read these eleven values in exactly this order. A new field has to go at the same
        // position in both methods. writeString accepts null, and readString gives it back as
        // null.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.relation);
        dest.writeString(this.hospital_flag);
        dest.writeString(this.card_number);
        dest.writeString(this.hold_user_id);
        dest.writeString(this.hospital_id);
        dest.writeString(this.phone);
        dest.writeString(this.sex);
        dest.writeString(this.id_card_code);
        dest.writeString(this.medical_card_id);
    }

    public MedicalCard() {
    }

    protected MedicalCard(Parcel in) {
        // Reached only through CREATOR; any change of order here without the same change in
        // writeToParcel would put values into the wrong fields without raising an error.
        this.id = in.readString();
        this.name = in.readString();
        this.relation = in.readString();
        this.hospital_flag = in.readString();
        this.card_number = in.readString();
        this.hold_user_id = in.readString();
        this.hospital_id = in.readString();
        this.phone = in.readString();
        this.sex = in.readString();
        this.id_card_code = in.readString();
        this.medical_card_id = in.readString();
    }

    /**
     * The framework finds this public static field by its name CREATOR to rebuild instances, so
     * the name must stay. newArray lets arrays of MedicalCard be read from a Parcel.
     */
    public static final Parcelable.Creator<MedicalCard> CREATOR = new Parcelable.Creator<MedicalCard>() {
        @Override
        public MedicalCard createFromParcel(Parcel source) {
            return new MedicalCard(source);
        }

        @Override
        public MedicalCard[] newArray(int size) {
            return new MedicalCard[size];
        }
    };
}
