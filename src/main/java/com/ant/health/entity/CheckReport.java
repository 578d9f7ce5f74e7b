/*
 * Represents one check report row with twenty-one string fields and a selection flag, and lets it
 * pass between Android components as a Parcelable. The getters and setters only read and assign
 * fields. The Parcel constructor reads values back in exactly the order writeToParcel writes them,
 * ending with the select flag as one byte. Times, ranges and results are all kept as plain
 * strings, and this class does no parsing or validation on them.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckReport implements Parcelable {
    /**
     * Fields from here through item_eg_name go into the Parcel first, in declaration order.
     */
    private String group_category_name ;
    private String treatment_title;
    private String outpatient_record_treatment_id ;
    private String medical_card_id ;
    private String id;
    private String bigitem_id;
    private String lis_time;
    private String item_range;
    private String item_result;
    private String item_unit;
    private String result_msg;
    private String item_cn_name;
    private String item_eg_name;

    /**
     * Report-level fields; in the Parcel layout they follow item_eg_name, in declaration order.
     */
    private String report_name ;
    private String report_time;
    private String result_type;
    private String check_time;
    private String report_type_ext;
    private String image_seen ;
    private String image_result;
    private String check_result_time;

    /**
     * Selection flag kept alongside the report data. It is parcelled as the final byte, so a copy
     * rebuilt from a Parcel keeps its selected state.
     */
    private boolean select;

    public String getGroup_category_name() {
        return group_category_name;
    }

    public void setGroup_category_name(String group_category_name) {
        this.group_category_name = group_category_name;
    }

    public String getTreatment_title() {
        return treatment_title;
    }

    public void setTreatment_title(String treatment_title) {
        this.treatment_title = treatment_title;
    }

    public String getOutpatient_record_treatment_id() {
        return outpatient_record_treatment_id;
    }

    public void setOutpatient_record_treatment_id(String outpatient_record_treatment_id) {
        this.outpatient_record_treatment_id = outpatient_record_treatment_id;
    }

    public String getMedical_card_id() {
        return medical_card_id;
    }

    public void setMedical_card_id(String medical_card_id) {
        this.medical_card_id = medical_card_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBigitem_id() {
        return bigitem_id;
    }

    public void setBigitem_id(String bigitem_id) {
        this.bigitem_id = bigitem_id;
    }

    public String getLis_time() {
        return lis_time;
    }

    public void setLis_time(String lis_time) {
        this.lis_time = lis_time;
    }

    public String getItem_range() {
        return item_range;
    }

    public void setItem_range(String item_range) {
        this.item_range = item_range;
    }

    public String getItem_result() {
        return item_result;
    }

    public void setItem_result(String item_result) {
        this.item_result = item_result;
    }

    public String getItem_unit() {
        return item_unit;
    }

    public void setItem_unit(String item_unit) {
        this.item_unit = item_unit;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public void setResult_msg(String result_msg) {
        this.result_msg = result_msg;
    }

    public String getItem_cn_name() {
        return item_cn_name;
    }

    public void setItem_cn_name(String item_cn_name) {
        this.item_cn_name = item_cn_name;
    }

    public String getItem_eg_name() {
        return item_eg_name;
    }

    public void setItem_eg_name(String item_eg_name) {
        this.item_eg_name = item_eg_name;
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

    public String getResult_type() {
        return result_type;
    }

    public void setResult_type(String result_type) {
        this.result_type = result_type;
    }

    public String getCheck_time() {
        return check_time;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }

    public String getReport_type_ext() {
        return report_type_ext;
    }

    public void setReport_type_ext(String report_type_ext) {
        this.report_type_ext = report_type_ext;
    }

    public String getImage_seen() {
        return image_seen;
    }

    public void setImage_seen(String image_seen) {
        this.image_seen = image_seen;
    }

    public String getImage_result() {
        return image_result;
    }

    public void setImage_result(String image_result) {
        this.image_result = image_result;
    }

    public String getCheck_result_time() {
        return check_result_time;
    }

    public void setCheck_result_time(String check_result_time) {
        this.check_result_time = check_result_time;
    }

    /**
     * As a Java boolean field, this is false for objects made with the no-argument constructor
     * until setSelect changes it.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 21 strings in declaration order and then select. Adding, removing or reordering a
     * line here without the same change in the Parcel constructor shifts every later read onto the
     * wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.group_category_name);
        dest.writeString(this.treatment_title);
        dest.writeString(this.outpatient_record_treatment_id);
        dest.writeString(this.medical_card_id);
        dest.writeString(this.id);
        dest.writeString(this.bigitem_id);
        dest.writeString(this.lis_time);
        dest.writeString(this.item_range);
        dest.writeString(this.item_result);
        dest.writeString(this.item_unit);
        dest.writeString(this.result_msg);
        dest.writeString(this.item_cn_name);
        dest.writeString(this.item_eg_name);
        dest.writeString(this.report_name);
        dest.writeString(this.report_time);
        dest.writeString(this.result_type);
        dest.writeString(this.check_time);
        dest.writeString(this.report_type_ext);
        dest.writeString(this.image_seen);
        dest.writeString(this.image_result);
        dest.writeString(this.check_result_time);
        // Encodes the boolean as one byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every string null and select false, for callers that fill the fields through setters.
     */
    public CheckReport() {
    }

    /**
     * Reads values in the exact sequence used by writeToParcel; a string written as null comes
     * back null.
     */
    protected CheckReport(Parcel in) {
        this.group_category_name = in.readString();
        this.treatment_title = in.readString();
        this.outpatient_record_treatment_id = in.readString();
        this.medical_card_id = in.readString();
        this.id = in.readString();
        this.bigitem_id = in.readString();
        this.lis_time = in.readString();
        this.item_range = in.readString();
        this.item_result = in.readString();
        this.item_unit = in.readString();
        this.result_msg = in.readString();
        this.item_cn_name = in.readString();
        this.item_eg_name = in.readString();
        this.report_name = in.readString();
        this.report_time = in.readString();
        this.result_type = in.readString();
        this.check_time = in.readString();
        this.report_type_ext = in.readString();
        this.image_seen = in.readString();
        this.image_result = in.readString();
        this.check_result_time = in.readString();
        // Any non-zero byte reads as true, so the 1 or 0 written by writeToParcel comes back
        // unchanged.
        this.select = in.readByte() != 0;
    }

    /**
     * Entry point the framework uses to rebuild CheckReport objects from a Parcel; newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<CheckReport> CREATOR = new Parcelable.Creator<CheckReport>() {
        @Override
        public CheckReport createFromParcel(Parcel source) {
            return new CheckReport(source);
        }

        @Override
        public CheckReport[] newArray(int size) {
            return new CheckReport[size];
        }
    };
}
