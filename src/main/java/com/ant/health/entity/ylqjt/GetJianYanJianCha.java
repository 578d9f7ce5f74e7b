/*
 * Carries one report record of seventeen String fields, each readable and settable on its own, and
 * packable into an Android Parcel so it can travel in a Bundle or Intent. writeToParcel emits the
 * fields in a fixed sequence, and the protected Parcel constructor reads them back in that same
 * sequence; that sequence is the only thing tying a value to its field. CREATOR, which getCREATOR
 * also returns, is what Parcel-based callers use to rebuild single instances or typed arrays.
 */
package com.ant.health.entity.ylqjt;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Its fields overlap heavily with JianyanJianchaRecords, but the two classes write their fields in
 * different orders, so a Parcel produced by one cannot be read by the other's CREATOR.
 */
public class GetJianYanJianCha implements Parcelable {
    private String id; //id
    private String item_cn_name; //检查项目
    private String report_name; //检验/检查名
    /**
     * Every time field here is stored as the text that was set, with no parsing or format check,
     * so sorting or comparing times needs conversion by the caller.
     */
    private String report_time; //成报告时间
    private String image_id; //影像id
    private String ris_hospital_id; //检验机构id
    private String examination_report; //检验/检查报告
    private String examination_show; //检验/检查所见
    private String hospital_name; //医院
    private String patient_name; //患者姓名
    private String gender; //性别
    /**
     * Age is text as well; the setter accepts null, empty or non-numeric values without any check.
     */
    private String age; //年龄
    private String check_item; //检验项目
    private String submitter_name; //提交人名
    private String submit_time; //提交时间
    private String assessor_name; //印象人名
    private String assess_time; //印象时间
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItem_cn_name() {
        return item_cn_name;
    }

    public void setItem_cn_name(String item_cn_name) {
        this.item_cn_name = item_cn_name;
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

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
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

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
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

    /**
     * Static accessor that returns the same CREATOR instance as the field below; it holds no state
     * of its own.
     */
    public static Parcelable.Creator<GetJianYanJianCha> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Zero, because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order from id through assess_time is the Parcel layout. There are seventeen
        // writeString calls here and seventeen readString calls in the constructor, so a new field
        // must be added at the same index in both.
        dest.writeString(this.id);
        dest.writeString(this.item_cn_name);
        dest.writeString(this.report_name);
        dest.writeString(this.report_time);
        dest.writeString(this.image_id);
        dest.writeString(this.ris_hospital_id);
        dest.writeString(this.examination_report);
        dest.writeString(this.examination_show);
        dest.writeString(this.hospital_name);
        dest.writeString(this.patient_name);
        dest.writeString(this.gender);
        dest.writeString(this.age);
        dest.writeString(this.check_item);
        dest.writeString(this.submitter_name);
        dest.writeString(this.submit_time);
        dest.writeString(this.assessor_name);
        dest.writeString(this.assess_time);
    }

    /**
     * Leaves all seventeen fields null until setters fill them.
     */
    public GetJianYanJianCha() {
    }

    /**
     * Each readString consumes the next string in the stream, so this sequence must mirror
     * writeToParcel exactly; a null written for any field comes back as null.
     */
    protected GetJianYanJianCha(Parcel in) {
        this.id = in.readString();
        this.item_cn_name = in.readString();
        this.report_name = in.readString();
        this.report_time = in.readString();
        this.image_id = in.readString();
        this.ris_hospital_id = in.readString();
        this.examination_report = in.readString();
        this.examination_show = in.readString();
        this.hospital_name = in.readString();
        this.patient_name = in.readString();
        this.gender = in.readString();
        this.age = in.readString();
        this.check_item = in.readString();
        this.submitter_name = in.readString();
        this.submit_time = in.readString();
        this.assessor_name = in.readString();
        this.assess_time = in.readString();
    }

    public static final Creator<GetJianYanJianCha> CREATOR = new Creator<GetJianYanJianCha>() {
        @Override
        public GetJianYanJianCha createFromParcel(Parcel source) {
            return new GetJianYanJianCha(source);
        }

        @Override
        public GetJianYanJianCha[] newArray(int size) {
            // Only allocates an array of the given length with null slots; the platform fills it
            // through createFromParcel.
            return new GetJianYanJianCha[size];
        }
    };
}
