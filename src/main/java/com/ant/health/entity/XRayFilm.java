/*
 * Models a film image record: ids, patient and hospital details, examination report text, image
 * url, prices, assessment and timing fields, a status code, and two booleans for selection and
 * purchase. Six fields hold further XRayFilm objects, so one class is used for every nested part
 * of a record, and nested values are read with the same getters as the top level. It implements
 * Parcelable: writeToParcel writes twenty-eight strings, then the two booleans as bytes, then the
 * six nested objects, and the Parcel constructor reads them back in that same order. Each nested
 * object is written through its own writeToParcel, so a whole tree of records travels in one
 * Parcel. CREATOR also serves as the element factory when a list of these records is unparceled by
 * a containing type.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class XRayFilm implements Parcelable{
    private String image_id;

    /**
     * Primitive boolean, so it is false until set; it is written to the Parcel along with the data
     * fields.
     */
    private boolean select;

    /**
     * Also false by default; carried across a Parcel as one byte, like select.
     */
    private boolean purchased;

    /**
     * The nested fields reuse XRayFilm itself, so a nested object exposes the same getters as its
     * parent; any field nothing sets on it stays null.
     */
    private XRayFilm patient_info;

    private XRayFilm patient_info_ext;

    private XRayFilm image_info;

    private XRayFilm cloud_film_order;

    private XRayFilm order_other_vo;

    /**
     * The last nested field, and the last value written by writeToParcel.
     */
    private XRayFilm report_dto2;

    private String hospital_id;

    private String age;

    private String armarium_type;

    private String patient_name;

    private String submitter_name;

    private String apply_department;

    private String check_item;

    private String gender;

    private String examination_report;

    private String examination_show;

    private String image_url;

    /**
     * Held as text, not a number; any caller doing arithmetic must parse it first.
     */
    private String preview_seconds;

    /**
     * Prices are kept as strings, so nothing here rounds, parses or compares them.
     */
    private String price_yuan;

    private String current_price_yuan;

    private String hospital_name;

    private String hospital_name_short;

    private String assessor_name;

    private String assess_time;

    private String submit_time;

    private String performance;

    private String diagnosis;

    private String finish_time;

    private String info;

    private String remark;

    private String payRemark;

    private String check_time;

    /**
     * Kept as a string, so code checking the status compares text values rather than numbers.
     */
    private String status_code;


    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getArmarium_type() {
        return armarium_type;
    }

    public void setArmarium_type(String armarium_type) {
        this.armarium_type = armarium_type;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getSubmitter_name() {
        return submitter_name;
    }

    public void setSubmitter_name(String submitter_name) {
        this.submitter_name = submitter_name;
    }

    public String getApply_department() {
        return apply_department;
    }

    public void setApply_department(String apply_department) {
        this.apply_department = apply_department;
    }

    public String getCheck_item() {
        return check_item;
    }

    public void setCheck_item(String check_item) {
        this.check_item = check_item;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getPreview_seconds() {
        return preview_seconds;
    }

    public void setPreview_seconds(String preview_seconds) {
        this.preview_seconds = preview_seconds;
    }

    public String getPrice_yuan() {
        return price_yuan;
    }

    public void setPrice_yuan(String price_yuan) {
        this.price_yuan = price_yuan;
    }

    public String getCurrent_price_yuan() {
        return current_price_yuan;
    }

    public void setCurrent_price_yuan(String current_price_yuan) {
        this.current_price_yuan = current_price_yuan;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getHospital_name_short() {
        return hospital_name_short;
    }

    public void setHospital_name_short(String hospital_name_short) {
        this.hospital_name_short = hospital_name_short;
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

    public String getSubmit_time() {
        return submit_time;
    }

    public void setSubmit_time(String submit_time) {
        this.submit_time = submit_time;
    }

    public String getPerformance() {
        return performance;
    }

    public void setPerformance(String performance) {
        this.performance = performance;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPayRemark() {
        return payRemark;
    }

    public void setPayRemark(String payRemark) {
        this.payRemark = payRemark;
    }

    public String getCheck_time() {
        return check_time;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    /**
     * Getter for select, named isSelect in the boolean getter style.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public XRayFilm getPatient_info() {
        return patient_info;
    }

    public void setPatient_info(XRayFilm patient_info) {
        this.patient_info = patient_info;
    }

    public XRayFilm getPatient_info_ext() {
        return patient_info_ext;
    }

    public void setPatient_info_ext(XRayFilm patient_info_ext) {
        this.patient_info_ext = patient_info_ext;
    }

    public XRayFilm getImage_info() {
        return image_info;
    }

    public void setImage_info(XRayFilm image_info) {
        this.image_info = image_info;
    }

    public XRayFilm getCloud_film_order() {
        return cloud_film_order;
    }

    public void setCloud_film_order(XRayFilm cloud_film_order) {
        this.cloud_film_order = cloud_film_order;
    }

    public XRayFilm getOrder_other_vo() {
        return order_other_vo;
    }

    public void setOrder_other_vo(XRayFilm order_other_vo) {
        this.order_other_vo = order_other_vo;
    }

    public XRayFilm getReport_dto2() {
        return report_dto2;
    }

    public void setReport_dto2(XRayFilm report_dto2) {
        this.report_dto2 = report_dto2;
    }

    @Override
    public int describeContents() {
        // Returns 0 since nothing written, including the nested objects, is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format; the Parcel constructor below must read the same
        // fields in the same sequence.
        dest.writeString(this.image_id);
        dest.writeString(this.hospital_id);
        dest.writeString(this.age);
        dest.writeString(this.armarium_type);
        dest.writeString(this.patient_name);
        dest.writeString(this.submitter_name);
        dest.writeString(this.apply_department);
        dest.writeString(this.check_item);
        dest.writeString(this.gender);
        dest.writeString(this.examination_report);
        dest.writeString(this.examination_show);
        dest.writeString(this.image_url);
        dest.writeString(this.preview_seconds);
        dest.writeString(this.price_yuan);
        dest.writeString(this.current_price_yuan);
        dest.writeString(this.hospital_name);
        dest.writeString(this.hospital_name_short);
        dest.writeString(this.assessor_name);
        dest.writeString(this.assess_time);
        dest.writeString(this.submit_time);
        dest.writeString(this.performance);
        dest.writeString(this.diagnosis);
        dest.writeString(this.finish_time);
        dest.writeString(this.info);
        dest.writeString(this.remark);
        dest.writeString(this.payRemark);
        dest.writeString(this.check_time);
        dest.writeString(this.status_code);
        // Booleans go out as one byte each, 1 for true and 0 for false.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        dest.writeByte(this.purchased ? (byte) 1 : (byte) 0);
        // Each nested object is written with the parent's flags. A null nested value is written as
        // a null marker, so readParcelable later returns null for it instead of an empty object. A
        // non-null one writes its class name and then its own fields.
        dest.writeParcelable(this.patient_info, flags);
        dest.writeParcelable(this.patient_info_ext, flags);
        dest.writeParcelable(this.image_info, flags);
        dest.writeParcelable(this.cloud_film_order, flags);
        dest.writeParcelable(this.order_other_vo, flags);
        dest.writeParcelable(this.report_dto2, flags);
    }

    /**
     * Creates an empty record: every string and nested object null, select and purchased false.
     */
    public XRayFilm() {
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them; moving one read shifts
     * every later value into the wrong field.
     */
    protected XRayFilm(Parcel in) {
        this.image_id = in.readString();
        this.hospital_id = in.readString();
        this.age = in.readString();
        this.armarium_type = in.readString();
        this.patient_name = in.readString();
        this.submitter_name = in.readString();
        this.apply_department = in.readString();
        this.check_item = in.readString();
        this.gender = in.readString();
        this.examination_report = in.readString();
        this.examination_show = in.readString();
        this.image_url = in.readString();
        this.preview_seconds = in.readString();
        this.price_yuan = in.readString();
        this.current_price_yuan = in.readString();
        this.hospital_name = in.readString();
        this.hospital_name_short = in.readString();
        this.assessor_name = in.readString();
        this.assess_time = in.readString();
        this.submit_time = in.readString();
        this.performance = in.readString();
        this.diagnosis = in.readString();
        this.finish_time = in.readString();
        this.info = in.readString();
        this.remark = in.readString();
        this.payRemark = in.readString();
        this.check_time = in.readString();
        this.status_code = in.readString();
        // A non-zero byte becomes true; for example purchased written as byte 1 is read here as 1
        // != 0, which is true.
        this.select = in.readByte() != 0;
        this.purchased = in.readByte() != 0;
        // The class loader of XRayFilm is passed so the class name stored for each nested object
        // can be resolved; each nested value goes through CREATOR and this constructor again,
        // recursively.
        this.patient_info = in.readParcelable(XRayFilm.class.getClassLoader());
        this.patient_info_ext = in.readParcelable(XRayFilm.class.getClassLoader());
        this.image_info = in.readParcelable(XRayFilm.class.getClassLoader());
        this.cloud_film_order = in.readParcelable(XRayFilm.class.getClassLoader());
        this.order_other_vo = in.readParcelable(XRayFilm.class.getClassLoader());
        this.report_dto2 = in.readParcelable(XRayFilm.class.getClassLoader());
    }

    /**
     * Android looks up this public static final CREATOR field when unparceling; XRayFilmPay also
     * passes it to createTypedArrayList to rebuild its lists.
     */
    public static final Creator<XRayFilm> CREATOR = new Creator<XRayFilm>() {
        @Override
        public XRayFilm createFromParcel(Parcel source) {
            return new XRayFilm(source);
        }

        @Override
        public XRayFilm[] newArray(int size) {
            // Returns an array of the requested size with all slots null.
            return new XRayFilm[size];
        }
    };
}
