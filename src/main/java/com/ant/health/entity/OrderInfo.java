/*
 * Carries one outpatient bill and the data that belongs to it as sixteen strings that may be null,
 * so one type serves the bill list, its detail lines and the settlement result. Only id, status
 * and pay_bills_details_ids have setters. Within this class, the other fields are set only by the
 * Parcel constructor. writeToParcel and that constructor move the fields in one fixed order, and
 * CREATOR lets an order be put into an Intent or Bundle and rebuilt on the other side.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Outpatient bill: a bill in the order lists, a line of its details (item_name, toll_cost), or the
 * settlement result (bill_code, total_cost_yuan, pay_in_online_payment_yuan, pay_bills_info_id).
 * Money values stay the strings received.
 */
public class OrderInfo implements Parcelable {

    private String id;
    private String status;
    /**
     * This is held as a single string. This class does not split it into separate ids.
     */
    private String pay_bills_details_ids;
    private String user_id;
    private String outpatient_record_id;
    private String hospital_id;
    private String toll_cost;
    private String mobile_bill_code;
    private String bill_code;
    private String total_cost_yuan;
    private String pay_in_online_payment_yuan;
    private String pay_bills_info_id;
    private String department_name;
    private String doctor_name;
    private String outpatient_record_time;
    private String item_name;

    public OrderInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPay_bills_details_ids() {
        return pay_bills_details_ids;
    }

    public void setPay_bills_details_ids(String pay_bills_details_ids) {
        this.pay_bills_details_ids = pay_bills_details_ids;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getOutpatient_record_id() {
        return outpatient_record_id;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public String getToll_cost() {
        return toll_cost;
    }

    public String getMobile_bill_code() {
        return mobile_bill_code;
    }

    public String getBill_code() {
        return bill_code;
    }

    public String getTotal_cost_yuan() {
        return total_cost_yuan;
    }

    public String getPay_in_online_payment_yuan() {
        return pay_in_online_payment_yuan;
    }

    public String getPay_bills_info_id() {
        return pay_bills_info_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getOutpatient_record_time() {
        return outpatient_record_time;
    }

    public String getItem_name() {
        return item_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads the values back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All sixteen fields are strings, so each one uses writeString. Null values are allowed
        // and read back as null.
        dest.writeString(this.id);
        dest.writeString(this.status);
        dest.writeString(this.pay_bills_details_ids);
        dest.writeString(this.user_id);
        dest.writeString(this.outpatient_record_id);
        dest.writeString(this.hospital_id);
        dest.writeString(this.toll_cost);
        dest.writeString(this.mobile_bill_code);
        dest.writeString(this.bill_code);
        dest.writeString(this.total_cost_yuan);
        dest.writeString(this.pay_in_online_payment_yuan);
        dest.writeString(this.pay_bills_info_id);
        dest.writeString(this.department_name);
        dest.writeString(this.doctor_name);
        dest.writeString(this.outpatient_record_time);
        dest.writeString(this.item_name);
    }

    /**
     * This must read in exactly the order writeToParcel writes. A new field needs a write and a
     * read at the same position in both methods, or every later value shifts by one.
     */
    protected OrderInfo(Parcel in) {
        this.id = in.readString();
        this.status = in.readString();
        this.pay_bills_details_ids = in.readString();
        this.user_id = in.readString();
        this.outpatient_record_id = in.readString();
        this.hospital_id = in.readString();
        this.toll_cost = in.readString();
        this.mobile_bill_code = in.readString();
        this.bill_code = in.readString();
        this.total_cost_yuan = in.readString();
        this.pay_in_online_payment_yuan = in.readString();
        this.pay_bills_info_id = in.readString();
        this.department_name = in.readString();
        this.doctor_name = in.readString();
        this.outpatient_record_time = in.readString();
        this.item_name = in.readString();
    }

    /**
     * Android unparcelling looks up this static CREATOR by name. newArray lets typed arrays of
     * orders be rebuilt too.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
}
