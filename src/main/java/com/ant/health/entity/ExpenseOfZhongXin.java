/*
 * Holds one expense record as text fields plus a list of child records of the same type, and makes
 * it Parcelable so it can pass between Android components. No method parses, totals or checks any
 * value; amounts and fees stay as whatever strings the setters received. writeToParcel writes the
 * fifteen strings and then the child list in one fixed order, and the Parcel constructor reads
 * them back in that same order. CREATOR is how the platform reaches that constructor, both for the
 * top record and for every nested child.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ExpenseOfZhongXin implements Parcelable {

    private String patient_name;
    private String inpatient_no;
    private String dept_name;
    private String depo_amount;
    private String charge_fee;
    private String now_fee;
    private String depo_amount_left;
    private String paret_total;
    private String bed_no;

    private String bill_name;
    private String charge_name;
    private String charge_amount;
    private String charge_price;
    private String total_fee;
    private String charge_unit;

    /**
     * May be null: writeTypedList then writes a length of -1, and createTypedArrayList turns that
     * back into null, not an empty list. Each child is written with its own items in turn, so the
     * depth of nesting sets the depth of recursion when writing and when reading.
     */
    private ArrayList<ExpenseOfZhongXin> items;


    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getInpatient_no() {
        return inpatient_no;
    }

    public void setInpatient_no(String inpatient_no) {
        this.inpatient_no = inpatient_no;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getDepo_amount() {
        return depo_amount;
    }

    public void setDepo_amount(String depo_amount) {
        this.depo_amount = depo_amount;
    }

    public String getCharge_fee() {
        return charge_fee;
    }

    public void setCharge_fee(String charge_fee) {
        this.charge_fee = charge_fee;
    }

    public String getNow_fee() {
        return now_fee;
    }

    public void setNow_fee(String now_fee) {
        this.now_fee = now_fee;
    }

    public String getDepo_amount_left() {
        return depo_amount_left;
    }

    public void setDepo_amount_left(String depo_amount_left) {
        this.depo_amount_left = depo_amount_left;
    }

    public String getParet_total() {
        return paret_total;
    }

    public void setParet_total(String paret_total) {
        this.paret_total = paret_total;
    }

    public String getBed_no() {
        return bed_no;
    }

    public void setBed_no(String bed_no) {
        this.bed_no = bed_no;
    }

    public String getBill_name() {
        return bill_name;
    }

    public void setBill_name(String bill_name) {
        this.bill_name = bill_name;
    }

    public String getCharge_name() {
        return charge_name;
    }

    public void setCharge_name(String charge_name) {
        this.charge_name = charge_name;
    }

    public String getCharge_amount() {
        return charge_amount;
    }

    public void setCharge_amount(String charge_amount) {
        this.charge_amount = charge_amount;
    }

    public String getCharge_price() {
        return charge_price;
    }

    public void setCharge_price(String charge_price) {
        this.charge_price = charge_price;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getCharge_unit() {
        return charge_unit;
    }

    public void setCharge_unit(String charge_unit) {
        this.charge_unit = charge_unit;
    }

    /**
     * Returns the stored list itself, so adding to it changes this record and what the next
     * writeToParcel emits.
     */
    public ArrayList<ExpenseOfZhongXin> getItems() {
        return items;
    }

    public void setItems(ArrayList<ExpenseOfZhongXin> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.patient_name);
        dest.writeString(this.inpatient_no);
        dest.writeString(this.dept_name);
        dest.writeString(this.depo_amount);
        dest.writeString(this.charge_fee);
        dest.writeString(this.now_fee);
        dest.writeString(this.depo_amount_left);
        dest.writeString(this.paret_total);
        dest.writeString(this.bed_no);
        dest.writeString(this.bill_name);
        dest.writeString(this.charge_name);
        dest.writeString(this.charge_amount);
        dest.writeString(this.charge_price);
        dest.writeString(this.total_fee);
        dest.writeString(this.charge_unit);
        dest.writeTypedList(this.items);
    }

    public ExpenseOfZhongXin() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; being protected, code outside the package
     * rebuilds instances through CREATOR.
     */
    protected ExpenseOfZhongXin(Parcel in) {
        this.patient_name = in.readString();
        this.inpatient_no = in.readString();
        this.dept_name = in.readString();
        this.depo_amount = in.readString();
        this.charge_fee = in.readString();
        this.now_fee = in.readString();
        this.depo_amount_left = in.readString();
        this.paret_total = in.readString();
        this.bed_no = in.readString();
        this.bill_name = in.readString();
        this.charge_name = in.readString();
        this.charge_amount = in.readString();
        this.charge_price = in.readString();
        this.total_fee = in.readString();
        this.charge_unit = in.readString();
        // Uses this class's own CREATOR, so every child is rebuilt through this same constructor,
        // recursively.
        this.items = in.createTypedArrayList(ExpenseOfZhongXin.CREATOR);
    }

    /**
     * The platform finds this field by name when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<ExpenseOfZhongXin> CREATOR = new Parcelable.Creator<ExpenseOfZhongXin>() {
        @Override
        public ExpenseOfZhongXin createFromParcel(Parcel source) {
            return new ExpenseOfZhongXin(source);
        }

        @Override
        public ExpenseOfZhongXin[] newArray(int size) {
            return new ExpenseOfZhongXin[size];
        }
    };
}
