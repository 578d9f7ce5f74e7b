/*
 * A Parcelable report entry that can nest further entries of its own type in the reports list,
 * forming a tree. It has seventeen String fields plus that list. writeToParcel writes the strings
 * in a fixed order and then the list through writeTypedList, which calls each child's own
 * writeToParcel. The Parcel constructor reads in the same order and rebuilds the children with
 * this class's CREATOR. Getters and setters touch single fields only, so building the tree is left
 * to the caller.
 */
package com.ant.health.entity.ylqjt;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Its string fields match GetJianYanJianCha's, except that it adds report_month and lacks
 * item_cn_name. The Parcel order differs, so parcels of the two classes are not interchangeable.
 */
public class JianyanJianchaRecords implements Parcelable {
    private String report_month; //检验/检查月份
    private String report_name; //检验/检查名
    private String report_time; //成报告时间
    private String hospital_name; //医院
    public String getReport_month() {
        return report_month;
    }

    public void setReport_month(String report_month) {
        this.report_month = report_month;
    }

    public String getReport_name() {
        return report_name;
    }

    public void setReport_name(String report_name) {
        this.report_name = report_name;
    }

    public String getReport_time() {
        return report_time;
    }

    public void setReport_time(String report_time) {
        this.report_time = report_time;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCheck_item() {
        return check_item;
    }

    public void setCheck_item(String check_item) {
        this.check_item = check_item;
    }

    public String getSubmitter_name() {
        return submitter_name;
    }

    public void setSubmitter_name(String submitter_name) {
        this.submitter_name = submitter_name;
    }

    public String getSubmit_time() {
        return submit_time;
    }

    public void setSubmit_time(String submit_time) {
        this.submit_time = submit_time;
    }

    public String getAssessor_name() {
        return assessor_name;
    }

    public void setAssessor_name(String assessor_name) {
        this.assessor_name = assessor_name;
    }

    public String getAssess_time() {
        return assess_time;
    }

    public void setAssess_time(String assess_time) {
        this.assess_time = assess_time;
    }

    public String getRis_hospital_id() {
        return ris_hospital_id;
    }

    public void setRis_hospital_id(String ris_hospital_id) {
        this.ris_hospital_id = ris_hospital_id;
    }

    public String getExamination_report() {
        return examination_report;
    }

    public void setExamination_report(String examination_report) {
        this.examination_report = examination_report;
    }

    public String getExamination_show() {
        return examination_show;
    }

    public void setExamination_show(String examination_show) {
        this.examination_show = examination_show;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the list held in the field, not a copy, so changes made through it change what
     * writeToParcel later writes.
     */
    public ArrayList<JianyanJianchaRecords> getReports() {
        return reports;
    }

    /**
     * Stores the given reference as it is; null is accepted and comes back as null after a Parcel
     * round trip.
     */
    public void setReports(ArrayList<JianyanJianchaRecords> reports) {
        this.reports = reports;
    }

    /**
     * These fields are declared after the accessors, but that placement has no effect; the Parcel
     * layout comes only from the order of calls in writeToParcel.
     */
    private String image_id; //影像id
    private String patient_name; //患者姓名
    private String gender; //性别
    private String age; //年龄
    private String check_item; //检验项目
    private String submitter_name; //提交人名
    private String submit_time; //提交时间
    private String assessor_name; //印象人名
    private String assess_time; //印象时间
    private String ris_hospital_id; //检验机构id
    private String examination_report; //检验/检查报告
    private String examination_show; //检验/检查所见
    private String id; //id
    /**
     * Each child can hold its own reports, so the structure may be several levels deep.
     */
    private ArrayList<JianyanJianchaRecords> reports;
    @Override
    public int describeContents() {
        // Zero, because only strings and nested objects of this class are written, and none of
        // them holds file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings go first, from report_month to id, and the list goes last. The constructor
        // depends on this exact sequence, so a new string field must be inserted at the same
        // position in both methods, before the list.
        dest.writeString(this.report_month);
        dest.writeString(this.report_name);
        dest.writeString(this.report_time);
        dest.writeString(this.hospital_name);
        dest.writeString(this.image_id);
        dest.writeString(this.patient_name);
        dest.writeString(this.gender);
        dest.writeString(this.age);
        dest.writeString(this.check_item);
        dest.writeString(this.submitter_name);
        dest.writeString(this.submit_time);
        dest.writeString(this.assessor_name);
        dest.writeString(this.assess_time);
        dest.writeString(this.ris_hospital_id);
        dest.writeString(this.examination_report);
        dest.writeString(this.examination_show);
        dest.writeString(this.id);
        // Writes the list size, or a null marker when reports is null, and then each element
        // through its own writeToParcel. A nested tree is therefore flattened depth first into the
        // same Parcel.
        dest.writeTypedList(this.reports);
    }

    /**
     * Leaves every field null, reports included, so getReports returns null until a list is set.
     */
    public JianyanJianchaRecords() {
    }

    protected JianyanJianchaRecords(Parcel in) {
        this.report_month = in.readString();
        this.report_name = in.readString();
        this.report_time = in.readString();
        this.hospital_name = in.readString();
        this.image_id = in.readString();
        this.patient_name = in.readString();
        this.gender = in.readString();
        this.age = in.readString();
        this.check_item = in.readString();
        this.submitter_name = in.readString();
        this.submit_time = in.readString();
        this.assessor_name = in.readString();
        this.assess_time = in.readString();
        this.ris_hospital_id = in.readString();
        this.examination_report = in.readString();
        this.examination_show = in.readString();
        this.id = in.readString();
        // Reads back the size written by writeTypedList and rebuilds each child through CREATOR,
        // which recurses into this constructor. A list written as null comes back as null, not as
        // an empty list.
        this.reports = in.createTypedArrayList(JianyanJianchaRecords.CREATOR);
    }

    public static final Parcelable.Creator<JianyanJianchaRecords> CREATOR = new Parcelable.Creator<JianyanJianchaRecords>() {
        @Override
        public JianyanJianchaRecords createFromParcel(Parcel source) {
            return new JianyanJianchaRecords(source);
        }

        @Override
        public JianyanJianchaRecords[] newArray(int size) {
            return new JianyanJianchaRecords[size];
        }
    };
}
