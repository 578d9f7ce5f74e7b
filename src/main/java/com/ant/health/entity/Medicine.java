/*
 * Carries one medicine entry as eight String fields with plain accessors, and implements
 * Parcelable so the entry can be written to and read from a Parcel. writeToParcel and the
 * protected Parcel constructor mirror each other field for field, and CREATOR connects the
 * framework to that constructor.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Medicine implements Parcelable {

    /**
     * Count-like and dose-like values such as leave_count and drug_usage_total_dose are Strings,
     * so a caller that needs numbers must parse them, and Integer.parseInt would throw on null or
     * non-numeric text.
     */
    private String leave_count;
    private String prescription_type;
    private String outpatient_record_prescription_id;
    private String medicine_name;
    private String drug_usage_total_dose;
    private String dispensing_unit;
    private String doctor_advice;
    private String name;

    public String getLeave_count() {
        return leave_count;
    }

    public void setLeave_count(String leave_count) {
        this.leave_count = leave_count;
    }

    public String getPrescription_type() {
        return prescription_type;
    }

    public void setPrescription_type(String prescription_type) {
        this.prescription_type = prescription_type;
    }

    public String getOutpatient_record_prescription_id() {
        return outpatient_record_prescription_id;
    }

    public void setOutpatient_record_prescription_id(String outpatient_record_prescription_id) {
        this.outpatient_record_prescription_id = outpatient_record_prescription_id;
    }

    public String getMedicine_name() {
        return medicine_name;
    }

    public void setMedicine_name(String medicine_name) {
        this.medicine_name = medicine_name;
    }

    public String getDrug_usage_total_dose() {
        return drug_usage_total_dose;
    }

    public void setDrug_usage_total_dose(String drug_usage_total_dose) {
        this.drug_usage_total_dose = drug_usage_total_dose;
    }

    public String getDispensing_unit() {
        return dispensing_unit;
    }

    public void setDispensing_unit(String dispensing_unit) {
        this.dispensing_unit = dispensing_unit;
    }

    public String getDoctor_advice() {
        return doctor_advice;
    }

    public void setDoctor_advice(String doctor_advice) {
        this.doctor_advice = doctor_advice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written by position only: leave_count first and name eighth. The constructor
        // below must read them in the same order, or each value lands in the wrong field. null
        // values pass through writeString and come back as null.
        dest.writeString(this.leave_count);
        dest.writeString(this.prescription_type);
        dest.writeString(this.outpatient_record_prescription_id);
        dest.writeString(this.medicine_name);
        dest.writeString(this.drug_usage_total_dose);
        dest.writeString(this.dispensing_unit);
        dest.writeString(this.doctor_advice);
        dest.writeString(this.name);
    }

    public Medicine() {
    }

    protected Medicine(Parcel in) {
        // Reads exactly eight strings in writeToParcel's order; adding a field means adding it at
        // the matching position in both methods.
        this.leave_count = in.readString();
        this.prescription_type = in.readString();
        this.outpatient_record_prescription_id = in.readString();
        this.medicine_name = in.readString();
        this.drug_usage_total_dose = in.readString();
        this.dispensing_unit = in.readString();
        this.doctor_advice = in.readString();
        this.name = in.readString();
    }

    /**
     * Must stay public, static and named CREATOR, because the framework looks it up by that name
     * when unparceling. newArray supports reading arrays of Medicine.
     */
    public static final Parcelable.Creator<Medicine> CREATOR = new Parcelable.Creator<Medicine>() {
        @Override
        public Medicine createFromParcel(Parcel source) {
            return new Medicine(source);
        }

        @Override
        public Medicine[] newArray(int size) {
            return new Medicine[size];
        }
    };
}
