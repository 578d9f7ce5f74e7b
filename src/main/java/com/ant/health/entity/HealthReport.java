/*
 * Describes one report entry through ids, a name, two time strings, a flag and two image strings,
 * plus an isSelect state that the parcel also carries. writeToParcel writes the eight strings and
 * then the selection as a single byte. The protected constructor, reached through CREATOR, reads
 * them in the same order. The getters and setters only store and return values, and nothing is
 * validated.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 检验报告
 */
public class HealthReport implements Parcelable {

    private String random_id;
    private String report_name;
    private String lis_time;
    private String bigitem_id;
    private String flag;
    private String pac_time;
    private String image_seen;
    private String image_result;
    /**
     * isSelect travels with the report data, so a selected report is still selected after it is
     * parceled and rebuilt.
     */
    private boolean isSelect;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.random_id);
        dest.writeString(this.report_name);
        dest.writeString(this.lis_time);
        dest.writeString(this.bigitem_id);
        dest.writeString(this.flag);
        dest.writeString(this.pac_time);
        dest.writeString(this.image_seen);
        dest.writeString(this.image_result);
        // The boolean is turned into the text 1 or 0, which Byte.parseByte turns into a byte. For
        // true, isSelect?1:0 gives 1, String.valueOf gives the text 1, and parseByte gives the
        // byte 1.
        dest.writeByte(Byte.parseByte(String.valueOf(isSelect?1:0)));
    }

    public HealthReport() {
    }

    protected HealthReport(Parcel in) {
        this.random_id = in.readString();
        this.report_name = in.readString();
        this.lis_time = in.readString();
        this.bigitem_id = in.readString();
        this.flag = in.readString();
        this.pac_time = in.readString();
        this.image_seen = in.readString();
        this.image_result = in.readString();
        // Only the byte 1 reads as selected, and 0 or any other value reads as not selected, which
        // matches what writeToParcel stores.
        this.isSelect = in.readByte() == 1;
    }

    public static final Creator<HealthReport> CREATOR = new Creator<HealthReport>() {
        @Override
        public HealthReport createFromParcel(Parcel source) {
            return new HealthReport(source);
        }

        @Override
        public HealthReport[] newArray(int size) {
            return new HealthReport[size];
        }
    };

    public String getRandom_id() {
        return random_id;
    }

    public void setRandom_id(String random_id) {
        this.random_id = random_id;
    }

    public String getReport_name() {
        return report_name;
    }

    public void setReport_name(String report_name) {
        this.report_name = report_name;
    }

    public String getLis_time() {
        return lis_time;
    }

    public void setLis_time(String lis_time) {
        this.lis_time = lis_time;
    }

    public String getBigitem_id() {
        return bigitem_id;
    }

    public void setBigitem_id(String bigitem_id) {
        this.bigitem_id = bigitem_id;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getPac_time() {
        return pac_time;
    }

    public void setPac_time(String pac_time) {
        this.pac_time = pac_time;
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

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
