/*
 * Models a bill or order: a bill code, type and status fields, several prices kept as strings, a
 * creation time, and two lists of XRayFilm items, one for bill items and one for order items. It
 * implements Parcelable so the whole record, lists included, can pass through an Android Parcel.
 * writeToParcel writes the twelve strings and then the two lists. The protected constructor reads
 * them back in the same order, rebuilding each list element through XRayFilm.CREATOR, so any
 * change to XRayFilm's own parcel layout changes this class's stored form too.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class XRayFilmPay implements Parcelable{

    private String bill_code;

    private String type_info;

    private String diagnosis_status;

    private String order_status;

    /**
     * All amounts in this class are strings; none of them is summed or checked against another
     * here, so fields like total_bill_price_yuan and bill_price_yuan are only as consistent as the
     * values set into them.
     */
    private String total_bill_price_yuan;

    private String bill_price_yuan;

    private String bill_status;

    private String pay_info;

    private String total_cost_yuan;

    private String pay_in_online_payment_yuan;

    private String bill_current_price_yuan;

    private String create_time;

    /**
     * Elements are full XRayFilm objects, so each item can carry its own nested patient, image and
     * order data.
     */
    private ArrayList<XRayFilm> bill_items;

    /**
     * Parcelled the same way as bill_items; the two lists are kept separate and in this fixed
     * order in the Parcel.
     */
    private ArrayList<XRayFilm> order_items;


    public String getBill_code() {
        return bill_code;
    }

    public void setBill_code(String bill_code) {
        this.bill_code = bill_code;
    }

    public String getType_info() {
        return type_info;
    }

    public void setType_info(String type_info) {
        this.type_info = type_info;
    }

    public String getDiagnosis_status() {
        return diagnosis_status;
    }

    public void setDiagnosis_status(String diagnosis_status) {
        this.diagnosis_status = diagnosis_status;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getTotal_bill_price_yuan() {
        return total_bill_price_yuan;
    }

    public void setTotal_bill_price_yuan(String total_bill_price_yuan) {
        this.total_bill_price_yuan = total_bill_price_yuan;
    }

    public String getBill_price_yuan() {
        return bill_price_yuan;
    }

    public void setBill_price_yuan(String bill_price_yuan) {
        this.bill_price_yuan = bill_price_yuan;
    }

    public String getBill_status() {
        return bill_status;
    }

    public void setBill_status(String bill_status) {
        this.bill_status = bill_status;
    }

    public String getPay_info() {
        return pay_info;
    }

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }

    public String getTotal_cost_yuan() {
        return total_cost_yuan;
    }

    public void setTotal_cost_yuan(String total_cost_yuan) {
        this.total_cost_yuan = total_cost_yuan;
    }

    public String getPay_in_online_payment_yuan() {
        return pay_in_online_payment_yuan;
    }

    public void setPay_in_online_payment_yuan(String pay_in_online_payment_yuan) {
        this.pay_in_online_payment_yuan = pay_in_online_payment_yuan;
    }

    public String getBill_current_price_yuan() {
        return bill_current_price_yuan;
    }

    public void setBill_current_price_yuan(String bill_current_price_yuan) {
        this.bill_current_price_yuan = bill_current_price_yuan;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it change this object.
     */
    public ArrayList<XRayFilm> getBill_items() {
        return bill_items;
    }

    public void setBill_items(ArrayList<XRayFilm> bill_items) {
        this.bill_items = bill_items;
    }

    public ArrayList<XRayFilm> getOrder_items() {
        return order_items;
    }

    public void setOrder_items(ArrayList<XRayFilm> order_items) {
        this.order_items = order_items;
    }

    @Override
    public int describeContents() {
        // Returns 0; neither the strings nor the XRayFilm lists hold file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The twelve strings must keep this order, matching the reads in the Parcel constructor.
        dest.writeString(this.bill_code);
        dest.writeString(this.type_info);
        dest.writeString(this.diagnosis_status);
        dest.writeString(this.order_status);
        dest.writeString(this.total_bill_price_yuan);
        dest.writeString(this.bill_price_yuan);
        dest.writeString(this.bill_status);
        dest.writeString(this.pay_info);
        dest.writeString(this.total_cost_yuan);
        dest.writeString(this.pay_in_online_payment_yuan);
        dest.writeString(this.bill_current_price_yuan);
        dest.writeString(this.create_time);
        // writeTypedList writes the list size and then each element through XRayFilm's
        // writeToParcel; a null list is written as size -1 and comes back as null, while an empty
        // list comes back empty.
        dest.writeTypedList(this.bill_items);
        dest.writeTypedList(this.order_items);
    }

    /**
     * Leaves every field null, lists included; getBill_items and getOrder_items return null until
     * a setter runs.
     */
    public XRayFilmPay() {
    }

    /**
     * Reads in exactly the write order; reading order_items before bill_items would swap the two
     * lists.
     */
    protected XRayFilmPay(Parcel in) {
        this.bill_code = in.readString();
        this.type_info = in.readString();
        this.diagnosis_status = in.readString();
        this.order_status = in.readString();
        this.total_bill_price_yuan = in.readString();
        this.bill_price_yuan = in.readString();
        this.bill_status = in.readString();
        this.pay_info = in.readString();
        this.total_cost_yuan = in.readString();
        this.pay_in_online_payment_yuan = in.readString();
        this.bill_current_price_yuan = in.readString();
        this.create_time = in.readString();
        // Each element is rebuilt by XRayFilm.CREATOR, which reads it with the XRayFilm Parcel
        // constructor, recursing into its nested objects.
        this.bill_items = in.createTypedArrayList(XRayFilm.CREATOR);
        this.order_items = in.createTypedArrayList(XRayFilm.CREATOR);
    }

    /**
     * Android needs this public static final CREATOR field to rebuild XRayFilmPay objects from a
     * Parcel.
     */
    public static final Creator<XRayFilmPay> CREATOR = new Creator<XRayFilmPay>() {
        @Override
        public XRayFilmPay createFromParcel(Parcel source) {
            return new XRayFilmPay(source);
        }

        @Override
        public XRayFilmPay[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new XRayFilmPay[size];
        }
    };
}
