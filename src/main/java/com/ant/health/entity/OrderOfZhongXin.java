/*
 * Keeps a second kind of order record as 14 independent string fields and lets it cross Android
 * component boundaries through a Parcel. An instance is built empty and filled by setters, or
 * rebuilt by CREATOR from a Parcel through the protected constructor. writeToParcel and that
 * constructor must visit the fields in the same order, since the Parcel stores only values and no
 * field names.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderOfZhongXin implements Parcelable {
    /**
     * All values, including the status, times, phone and queue number, are kept as raw text.
     * Nothing here parses or checks them, so formats are whatever the producer supplied, and null
     * is allowed for each.
     */
    private String bill_code;
    private String bill_status;
    private String bill_id;
    private String schedule_id;
    private String advice_time;
    private String department;
    private String doctor_name;
    private String order_time;
    private String patient_card_number;
    private String patient_phone;
    private String patient_gender;
    private String queue_sn;
    private String room_address;
    private String patient_name;

    /**
     * Every field starts null until a setter assigns it.
     */
    public OrderOfZhongXin(){

    }

    public String getBill_code() {
        return bill_code;
    }

    public void setBill_code(String bill_code) {
        this.bill_code = bill_code;
    }

    public String getBill_status() {
        return bill_status;
    }

    public void setBill_status(String bill_status) {
        this.bill_status = bill_status;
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

    public String getAdvice_time() {
        return advice_time;
    }

    public void setAdvice_time(String advice_time) {
        this.advice_time = advice_time;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getPatient_card_number() {
        return patient_card_number;
    }

    public void setPatient_card_number(String patient_card_number) {
        this.patient_card_number = patient_card_number;
    }

    public String getPatient_phone() {
        return patient_phone;
    }

    public void setPatient_phone(String patient_phone) {
        this.patient_phone = patient_phone;
    }

    public String getPatient_gender() {
        return patient_gender;
    }

    public void setPatient_gender(String patient_gender) {
        this.patient_gender = patient_gender;
    }

    public String getQueue_sn() {
        return queue_sn;
    }

    public void setQueue_sn(String queue_sn) {
        this.queue_sn = queue_sn;
    }

    public String getRoom_address() {
        return room_address;
    }

    public void setRoom_address(String room_address) {
        this.room_address = room_address;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    /**
     * Looked up by the framework under the exact name CREATOR; both methods feed the protected
     * Parcel constructor or allocate the array the framework fills.
     */
    public static final Creator<OrderOfZhongXin> CREATOR = new Creator<OrderOfZhongXin>() {
        @Override
        public OrderOfZhongXin createFromParcel(Parcel source) {
            return new OrderOfZhongXin(source);
        }

        @Override
        public OrderOfZhongXin[] newArray(int size) {
            // The returned slots are null until the framework stores rebuilt instances in them.
            return new OrderOfZhongXin[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below defines the data layout: bill_code first, patient_name last, 14
        // strings in all.
        dest.writeString(this.bill_code);
        dest.writeString(this.bill_status);
        dest.writeString(this.bill_id);
        dest.writeString(this.schedule_id);
        dest.writeString(this.advice_time);
        dest.writeString(this.department);
        dest.writeString(this.doctor_name);
        dest.writeString(this.order_time);
        dest.writeString(this.patient_card_number);
        dest.writeString(this.patient_phone);
        dest.writeString(this.patient_gender);
        dest.writeString(this.queue_sn);
        dest.writeString(this.room_address);
        dest.writeString(this.patient_name);
    }

    /**
     * Reads the 14 strings in the order writeToParcel wrote them. If one read were skipped, for
     * example department, then doctor_name would receive the department text and every later field
     * would shift by one.
     */
    protected OrderOfZhongXin(Parcel in) {
        this.bill_code = in.readString();
        this.bill_status = in.readString();
        this.bill_id = in.readString();
        this.schedule_id = in.readString();
        this.advice_time = in.readString();
        this.department = in.readString();
        this.doctor_name = in.readString();
        this.order_time = in.readString();
        this.patient_card_number = in.readString();
        this.patient_phone = in.readString();
        this.patient_gender = in.readString();
        this.queue_sn = in.readString();
        this.room_address = in.readString();
        this.patient_name = in.readString();
    }
}
