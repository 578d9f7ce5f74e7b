/*
 * Holds one register notice as nine String fields with getters and setters, and implements
 * Parcelable so the notice can be written to and read from a Parcel. writeToParcel writes the nine
 * strings in declaration order, and the protected Parcel constructor reads them back in that same
 * order. CREATOR is the entry point the framework uses to call that constructor.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticeOfRegister implements Parcelable {

    /**
     * These fields have no access modifier, so any class in this package can read or change them
     * directly, without going through the setters.
     */
    String status;
    String patient_id;
    String patient_name;
    String patient_phone;
    String advice_time;
    String pre_sn;
    String shift;
    String register_time;
    String current_sn;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getPatient_phone() {
        return patient_phone;
    }

    public void setPatient_phone(String patient_phone) {
        this.patient_phone = patient_phone;
    }

    public String getAdvice_time() {
        return advice_time;
    }

    public void setAdvice_time(String advice_time) {
        this.advice_time = advice_time;
    }

    public String getPre_sn() {
        return pre_sn;
    }

    public void setPre_sn(String pre_sn) {
        this.pre_sn = pre_sn;
    }

    public String getShift() {
        return shift;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public String getRegister_time() {
        return register_time;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public String getCurrent_sn() {
        return current_sn;
    }

    public void setCurrent_sn(String current_sn) {
        this.current_sn = current_sn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the only link to the constructor: status is the first string and
        // current_sn the ninth. Reordering one side but not the other would swap values silently,
        // for example pre_sn receiving shift's text. null is written and read back as null.
        dest.writeString(this.status);
        dest.writeString(this.patient_id);
        dest.writeString(this.patient_name);
        dest.writeString(this.patient_phone);
        dest.writeString(this.advice_time);
        dest.writeString(this.pre_sn);
        dest.writeString(this.shift);
        dest.writeString(this.register_time);
        dest.writeString(this.current_sn);
    }

    public NoticeOfRegister() {
    }

    protected NoticeOfRegister(Parcel in) {
        // Reached only through CREATOR; reads the nine strings in exactly the order writeToParcel
        // wrote them.
        this.status = in.readString();
        this.patient_id = in.readString();
        this.patient_name = in.readString();
        this.patient_phone = in.readString();
        this.advice_time = in.readString();
        this.pre_sn = in.readString();
        this.shift = in.readString();
        this.register_time = in.readString();
        this.current_sn = in.readString();
    }

    /**
     * The framework finds this field by the name CREATOR, so it must stay public static with that
     * name. newArray supports reading arrays of NoticeOfRegister.
     */
    public static final Parcelable.Creator<NoticeOfRegister> CREATOR = new Parcelable.Creator<NoticeOfRegister>() {
        @Override
        public NoticeOfRegister createFromParcel(Parcel source) {
            return new NoticeOfRegister(source);
        }

        @Override
        public NoticeOfRegister[] newArray(int size) {
            return new NoticeOfRegister[size];
        }
    };
}
