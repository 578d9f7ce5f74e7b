/*
 * Bundles twenty-four String parameters in one Parcelable object. The class neither links the
 * fields nor checks them, so a caller can fill in only some and leave the rest null. writeToParcel
 * writes all twenty-four whether they are set or not. The protected Parcel constructor, called
 * through CREATOR, reads them back in that same sequence. Setters and getters only store and
 * return values, so the object is just a carrier and holds no logic of its own.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OperationParams implements Parcelable {

    /**
     * Every field is an independent String. hospital_id, hospital_ids and hospital_id_list are
     * three separate fields, so setting one leaves the other two unchanged.
     */
    private String user_id;
    private String group_subject_category_ids;
    private String hospital_id;
    private String hospital_id_list;
    private String department;
    private String status;
    private String url;
    private String name;
    private String gender;
    private String code;
    private String hospital_ids;
    private String patient_id;
    private String department_id;
    private String treatment_id;
    private String bill_id;
    private String schedule_id;
    private String record_id;
    private String pay_bills_info_id;
    private String outpatient_record_id;
    private String yj_treatment_id;
    private String visit_id;
    private String level_code;
    private String address;
    private String register_id;

    /**
     * These accessors do no trimming, validation or null checks, so an empty string and null
     * remain different values, both here and after a round trip through a Parcel.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getGroup_subject_category_ids() {
        return group_subject_category_ids;
    }

    public void setGroup_subject_category_ids(String group_subject_category_ids) {
        this.group_subject_category_ids = group_subject_category_ids;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public String getHospital_id_list() {
        return hospital_id_list;
    }

    public void setHospital_id_list(String hospital_id_list) {
        this.hospital_id_list = hospital_id_list;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getHospital_ids() {
        return hospital_ids;
    }

    public void setHospital_ids(String hospital_ids) {
        this.hospital_ids = hospital_ids;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getTreatment_id() {
        return treatment_id;
    }

    public void setTreatment_id(String treatment_id) {
        this.treatment_id = treatment_id;
    }

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public String getSchedule_id() {
        return schedule_id;
    }

    public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getPay_bills_info_id() {
        return pay_bills_info_id;
    }

    public void setPay_bills_info_id(String pay_bills_info_id) {
        this.pay_bills_info_id = pay_bills_info_id;
    }

    public String getOutpatient_record_id() {
        return outpatient_record_id;
    }

    public void setOutpatient_record_id(String outpatient_record_id) {
        this.outpatient_record_id = outpatient_record_id;
    }

    public String getYj_treatment_id() {
        return yj_treatment_id;
    }

    public void setYj_treatment_id(String yj_treatment_id) {
        this.yj_treatment_id = yj_treatment_id;
    }

    public String getVisit_id() {
        return visit_id;
    }

    public void setVisit_id(String visit_id) {
        this.visit_id = visit_id;
    }

    public String getLevel_code() {
        return level_code;
    }

    public void setLevel_code(String level_code) {
        this.level_code = level_code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRegister_id() {
        return register_id;
    }

    public void setRegister_id(String register_id) {
        this.register_id = register_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Position is the only thing tying each written value to its field. user_id is string one
        // and register_id is string twenty-four, and the constructor must read them in exactly
        // this order. If a field were written here but not read there, every field after it would
        // be read one slot off.
        dest.writeString(this.user_id);
        dest.writeString( this.group_subject_category_ids);
        dest.writeString( this.hospital_id);
        dest.writeString( this.hospital_id_list);
        dest.writeString( this.department);
        dest.writeString( this.status);
        dest.writeString( this.url);
        dest.writeString( this.name);
        dest.writeString( this.gender);
        dest.writeString( this.code);
        dest.writeString( this.hospital_ids);
        dest.writeString( this.patient_id);
        dest.writeString( this.department_id);
        dest.writeString( this.treatment_id);
        dest.writeString( this.bill_id);
        dest.writeString( this.schedule_id);
        dest.writeString( this.record_id);
        dest.writeString( this.pay_bills_info_id);
        dest.writeString( this.outpatient_record_id);
        // yj_treatment_id is written between outpatient_record_id and visit_id, matching its read
        // position in the constructor; keep these pairs aligned when editing either list.
        dest.writeString( this.yj_treatment_id);
        dest.writeString( this.visit_id);
        dest.writeString( this.level_code);
        dest.writeString( this.address);
        dest.writeString( this.register_id);
    }

    public OperationParams() {
    }

    protected OperationParams(Parcel in) {
        // Reads exactly twenty-four strings; a Parcel laid out in any other order fills the fields
        // wrongly without raising an error.
        this.user_id = in.readString();
        this.group_subject_category_ids = in.readString();
        this.hospital_id = in.readString();
        this.hospital_id_list = in.readString();
        this.department = in.readString();
        this.status = in.readString();
        this.url = in.readString();
        this.name = in.readString();
        this.gender = in.readString();
        this.code = in.readString();
        this.hospital_ids = in.readString();
        this.patient_id = in.readString();
        this.department_id = in.readString();
        this.treatment_id = in.readString();
        this.bill_id = in.readString();
        this.schedule_id = in.readString();
        this.record_id = in.readString();
        this.pay_bills_info_id = in.readString();
        this.outpatient_record_id = in.readString();
        this.yj_treatment_id = in.readString();
        this.visit_id = in.readString();
        this.level_code = in.readString();
        this.address = in.readString();
        // register_id is read last because it is written last. Appending any new field after it in
        // both methods keeps the two sequences aligned.
        this.register_id = in.readString();
    }

    /**
     * The framework looks up this public static field by the name CREATOR when unparceling, so the
     * name must stay. newArray lets arrays of OperationParams be read from a Parcel.
     */
    public static final Parcelable.Creator<OperationParams> CREATOR = new Parcelable.Creator<OperationParams>() {
        @Override
        public OperationParams createFromParcel(Parcel source) {
            return new OperationParams(source);
        }

        @Override
        public OperationParams[] newArray(int size) {
            return new OperationParams[size];
        }
    };
}
