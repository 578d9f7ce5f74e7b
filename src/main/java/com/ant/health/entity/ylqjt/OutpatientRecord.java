/*
 * Outpatient visit record of ten string fields that can pass between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back by position rather than by name. The public no-argument
 * constructor leaves every field null.
 */
package com.ant.health.entity.ylqjt;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe:门诊记录
 */
public class OutpatientRecord implements Parcelable {

    private String hospital_name;
    private String department_name;
    private String doctor_name;
    private String diagnose;
    private String outpatient_id;
    private String begin_time;
    private String outpatient_serial_number;
    private String name;
    /**
     * Age is a string, not an int, so whatever text the source gives is kept as it is.
     */
    private String age;
    private String gender;

    public OutpatientRecord() {
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getDiagnose() {
        return diagnose;
    }

    public String getOutpatient_id() {
        return outpatient_id;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getOutpatient_serial_number() {
        return outpatient_serial_number;
    }

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads the values back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hospital_name);
        dest.writeString(this.department_name);
        dest.writeString(this.doctor_name);
        dest.writeString(this.diagnose);
        dest.writeString(this.outpatient_id);
        dest.writeString(this.begin_time);
        dest.writeString(this.outpatient_serial_number);
        dest.writeString(this.name);
        dest.writeString(this.age);
        dest.writeString(this.gender);
    }

    /**
     * Reads strings in the order writeToParcel wrote them; adding a field on only one side, for
     * example after diagnose, would shift outpatient_id and every later value into the wrong
     * field.
     */
    protected OutpatientRecord(Parcel in) {
        this.hospital_name = in.readString();
        this.department_name = in.readString();
        this.doctor_name = in.readString();
        this.diagnose = in.readString();
        this.outpatient_id = in.readString();
        this.begin_time = in.readString();
        this.outpatient_serial_number = in.readString();
        this.name = in.readString();
        this.age = in.readString();
        this.gender = in.readString();
    }

    /**
     * Android finds this field by name to rebuild records from a Parcel, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<OutpatientRecord> CREATOR = new Creator<OutpatientRecord>() {
        @Override
        public OutpatientRecord createFromParcel(Parcel source) {
            return new OutpatientRecord(source);
        }

        @Override
        public OutpatientRecord[] newArray(int size) {
            // Returns an array of the given size filled with nulls, for unparcelling arrays of
            // records.
            return new OutpatientRecord[size];
        }
    };
}
