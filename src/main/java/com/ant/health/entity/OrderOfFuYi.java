/*
 * Holds an order record as plain strings and lets it be passed between Android components through
 * a Parcel. It is filled either through setters after the no-argument constructor or by the
 * CREATOR, which rebuilds an instance from a Parcel. Some fields are other OrderOfFuYi instances,
 * so one record can carry a tree of sub-records that are parcelled along with it. writeToParcel
 * and the protected Parcel constructor share a fixed field order: 25 strings first, then 6 nested
 * objects. Both sides must change together.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderOfFuYi implements Parcelable {
    /**
     * Each of the underscore-named string fields from here to room_address goes into the Parcel as
     * one string, in declaration order. Any of them may be null, and writeString/readString carry
     * null through unchanged.
     */
    private String id;
    private String status;
    private String advice_time;
    private String sn;
    private String doctor_name;
    private String department_name;
    private String name;
    private String room_name;
    private String gender_name;
    private String front_count;
    private String career_name;
    private String shift;
    private String shift_id;
    private String medical_card_id;
    private String begin_date_time;
    private String end_date_time;
    private String short_string;
    private String room_address;
    /**
     * The nested records reuse this class, so a nested instance may fill only the few fields that
     * apply to it and leave the rest null. Each one is written recursively with its own nested
     * fields. The chain of nested objects must therefore end in nulls and must not loop back to an
     * ancestor, or writing never finishes.
     */
    private OrderOfFuYi patient;
    private OrderOfFuYi user_shift;
    private OrderOfFuYi doctor;
    private OrderOfFuYi detailed;
    private OrderOfFuYi period;
    private OrderOfFuYi hospital;

    /**
     * These camel-case fields are stored apart from their underscore counterparts (doctorName and
     * doctor_name, for example). Setting one never updates the other, and both are carried through
     * the Parcel, so callers must read the form that was actually filled.
     */
    private String departmentName;
    private String doctorName;
    private String beginDateTime;
    private String endDateTime;
    private String shortString;
    private String patientUserName;
    private String phone;

    /**
     * Leaves every string and nested field null; values arrive only through the setters below.
     */
    public OrderOfFuYi(){

    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getBeginDateTime() {
        return beginDateTime;
    }

    public void setBeginDateTime(String beginDateTime) {
        this.beginDateTime = beginDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public String getShortString() {
        return shortString;
    }

    public void setShortString(String shortString) {
        this.shortString = shortString;
    }

    public String getPatientUserName() {
        return patientUserName;
    }

    public void setPatientUserName(String patientUserName) {
        this.patientUserName = patientUserName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getAdvice_time() {
        return advice_time;
    }

    public void setAdvice_time(String advice_time) {
        this.advice_time = advice_time;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getGender_name() {
        return gender_name;
    }

    public void setGender_name(String gender_name) {
        this.gender_name = gender_name;
    }

    public String getFront_count() {
        return front_count;
    }

    public void setFront_count(String front_count) {
        this.front_count = front_count;
    }

    public String getCareer_name() {
        return career_name;
    }

    public void setCareer_name(String career_name) {
        this.career_name = career_name;
    }

    public String getShift() {
        return shift;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public String getShift_id() {
        return shift_id;
    }

    public void setShift_id(String shift_id) {
        this.shift_id = shift_id;
    }

    public String getMedical_card_id() {
        return medical_card_id;
    }

    public void setMedical_card_id(String medical_card_id) {
        this.medical_card_id = medical_card_id;
    }

    public String getBegin_date_time() {
        return begin_date_time;
    }

    public void setBegin_date_time(String begin_date_time) {
        this.begin_date_time = begin_date_time;
    }

    public String getEnd_date_time() {
        return end_date_time;
    }

    public void setEnd_date_time(String end_date_time) {
        this.end_date_time = end_date_time;
    }

    public String getShort_string() {
        return short_string;
    }

    public void setShort_string(String short_string) {
        this.short_string = short_string;
    }

    public String getRoom_address() {
        return room_address;
    }

    public void setRoom_address(String room_address) {
        this.room_address = room_address;
    }

    /**
     * The nested getters return the stored reference itself, so changes made through it show up in
     * this record. They return null when nothing was set or the Parcel held null.
     */
    public OrderOfFuYi getPatient() {
        return patient;
    }

    public void setPatient(OrderOfFuYi patient) {
        this.patient = patient;
    }

    public OrderOfFuYi getUser_shift() {
        return user_shift;
    }

    public void setUser_shift(OrderOfFuYi user_shift) {
        this.user_shift = user_shift;
    }

    public OrderOfFuYi getDoctor() {
        return doctor;
    }

    public void setDoctor(OrderOfFuYi doctor) {
        this.doctor = doctor;
    }

    public OrderOfFuYi getDetailed() {
        return detailed;
    }

    public void setDetailed(OrderOfFuYi detailed) {
        this.detailed = detailed;
    }

    public OrderOfFuYi getPeriod() {
        return period;
    }

    public void setPeriod(OrderOfFuYi period) {
        this.period = period;
    }

    public OrderOfFuYi getHospital() {
        return hospital;
    }

    public void setHospital(OrderOfFuYi hospital) {
        this.hospital = hospital;
    }

    /**
     * Android finds this field by its exact name CREATOR when unparcelling, for example from an
     * Intent extra or from the readParcelable calls used for the nested fields below.
     */
    public static final Creator<OrderOfFuYi> CREATOR = new Creator<OrderOfFuYi>() {
        @Override
        public OrderOfFuYi createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes the Parcel in the same order
            // writeToParcel produced it.
            return new OrderOfFuYi(source);
        }

        @Override
        public OrderOfFuYi[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; the framework fills
            // them.
            return new OrderOfFuYi[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero tells the framework that no file descriptors are embedded in the written data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the data layout. The strings go first in declaration order, with the
        // camel-case group after room_address. Reordering, adding or removing a line here without
        // the same change in the constructor shifts every later value into the wrong field.
        dest.writeString(this.id);
        dest.writeString(this.status);
        dest.writeString(this.advice_time);
        dest.writeString(this.sn);
        dest.writeString(this.doctor_name);
        dest.writeString(this.department_name);
        dest.writeString(this.name);
        dest.writeString(this.room_name);
        dest.writeString(this.gender_name);
        dest.writeString(this.front_count);
        dest.writeString(this.career_name);
        dest.writeString(this.shift);
        dest.writeString(this.shift_id);
        dest.writeString(this.medical_card_id);
        dest.writeString(this.begin_date_time);
        dest.writeString(this.end_date_time);
        dest.writeString(this.short_string);
        dest.writeString(this.room_address);
        dest.writeString(this.departmentName);
        dest.writeString(this.doctorName);
        dest.writeString(this.beginDateTime);
        dest.writeString(this.endDateTime);
        dest.writeString(this.shortString);
        dest.writeString(this.patientUserName);
        dest.writeString(this.phone);
        // writeParcelable records the nested object's class name followed by its own writeToParcel
        // output, or only a null marker when the field is null. Each nested record therefore
        // expands into a full copy of its own 31 values.
        dest.writeParcelable(this.patient, flags);
        dest.writeParcelable(this.user_shift, flags);
        dest.writeParcelable(this.doctor, flags);
        dest.writeParcelable(this.detailed, flags);
        dest.writeParcelable(this.period, flags);
        dest.writeParcelable(this.hospital, flags);
    }

    /**
     * Reads exactly 25 strings and then 6 nested objects, matching writeToParcel. For example, if
     * the phone read were dropped, the patient read would start on the bytes written for phone.
     */
    protected OrderOfFuYi(Parcel in) {
        this.id = in.readString();
        this.status = in.readString();
        this.advice_time = in.readString();
        this.sn = in.readString();
        this.doctor_name = in.readString();
        this.department_name = in.readString();
        this.name = in.readString();
        this.room_name = in.readString();
        this.gender_name = in.readString();
        this.front_count = in.readString();
        this.career_name = in.readString();
        this.shift = in.readString();
        this.shift_id = in.readString();
        this.medical_card_id = in.readString();
        this.begin_date_time = in.readString();
        this.end_date_time = in.readString();
        this.short_string = in.readString();
        this.room_address = in.readString();
        this.departmentName = in.readString();
        this.doctorName = in.readString();
        this.beginDateTime = in.readString();
        this.endDateTime = in.readString();
        this.shortString = in.readString();
        this.patientUserName = in.readString();
        this.phone = in.readString();
        // The class loader lets readParcelable resolve the class name that writeParcelable stored.
        // A null field written earlier comes back as null.
        this.patient = in.readParcelable(OrderOfFuYi.class.getClassLoader());
        this.user_shift = in.readParcelable(OrderOfFuYi.class.getClassLoader());
        this.doctor = in.readParcelable(OrderOfFuYi.class.getClassLoader());
        this.detailed = in.readParcelable(OrderOfFuYi.class.getClassLoader());
        this.period = in.readParcelable(OrderOfFuYi.class.getClassLoader());
        this.hospital = in.readParcelable(OrderOfFuYi.class.getClassLoader());
    }
}
