/*
 * Describes one health card: its ids, holder name, mobile, identity number, sex, birth day, a flag
 * and a remark, several of them paired with a _hide field. It is Parcelable so a card can be
 * handed between Android components. writeToParcel writes all fourteen strings in declaration
 * order, and the protected constructor, reached through CREATOR, reads them back in that same
 * order. birth_day is the last value written and read, and its accessors sit after CREATOR. Moving
 * those accessors changes nothing, but moving the write or read of birth_day in only one of the
 * two methods would shift its value onto another field.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 健康卡
 */
public class HealthCardBean implements Parcelable {
    private String id;
    private String hospital_flag;
    private String health_card_id;
    private String health_card_id_hide;
    private String remark;
    private String remark_hide;
    private String id_card_num;
    private String name;
    private String name_hide;
    /**
     * flag is stored as a string, unlike the int flags of FocusItemsBean, and no value is checked
     * here.
     */
    private String flag;
    private String mobile;
    private String mobile_hide;
    private String sex;
    private String birth_day;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHospital_flag() {
        return hospital_flag;
    }

    public void setHospital_flag(String hospital_flag) {
        this.hospital_flag = hospital_flag;
    }

    public String getHealth_card_id() {
        return health_card_id;
    }

    public void setHealth_card_id(String health_card_id) {
        this.health_card_id = health_card_id;
    }

    public String getHealth_card_id_hide() {
        return health_card_id_hide;
    }

    public void setHealth_card_id_hide(String health_card_id_hide) {
        this.health_card_id_hide = health_card_id_hide;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark_hide() {
        return remark_hide;
    }

    public void setRemark_hide(String remark_hide) {
        this.remark_hide = remark_hide;
    }

    public String getId_card_num() {
        return id_card_num;
    }

    public void setId_card_num(String id_card_num) {
        this.id_card_num = id_card_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_hide() {
        return name_hide;
    }

    public void setName_hide(String name_hide) {
        this.name_hide = name_hide;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile_hide() {
        return mobile_hide;
    }

    public void setMobile_hide(String mobile_hide) {
        this.mobile_hide = mobile_hide;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }



    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors that need special handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is a string, so a mismatch in order never throws and only moves values
        // around: reading name before id_card_num would store the identity number as the name.
        dest.writeString(this.id);
        dest.writeString(this.hospital_flag);
        dest.writeString(this.health_card_id);
        dest.writeString(this.health_card_id_hide);
        dest.writeString(this.remark);
        dest.writeString(this.remark_hide);
        dest.writeString(this.id_card_num);
        dest.writeString(this.name);
        dest.writeString(this.name_hide);
        dest.writeString(this.flag);
        dest.writeString(this.mobile);
        dest.writeString(this.mobile_hide);
        dest.writeString(this.sex);
        dest.writeString(this.birth_day);
    }

    public HealthCardBean() {
    }

    /**
     * Reads back the fourteen strings in the order writeToParcel wrote them, and fields written as
     * null come back null.
     */
    protected HealthCardBean(Parcel in) {
        this.id = in.readString();
        this.hospital_flag = in.readString();
        this.health_card_id = in.readString();
        this.health_card_id_hide = in.readString();
        this.remark = in.readString();
        this.remark_hide = in.readString();
        this.id_card_num = in.readString();
        this.name = in.readString();
        this.name_hide = in.readString();
        this.flag = in.readString();
        this.mobile = in.readString();
        this.mobile_hide = in.readString();
        this.sex = in.readString();
        this.birth_day = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild cards from a parcel and to
     * allocate card arrays.
     */
    public static final Parcelable.Creator<HealthCardBean> CREATOR = new Parcelable.Creator<HealthCardBean>() {
        @Override
        public HealthCardBean createFromParcel(Parcel source) {
            return new HealthCardBean(source);
        }

        @Override
        public HealthCardBean[] newArray(int size) {
            return new HealthCardBean[size];
        }
    };

    /**
     * Accessors for birth_day, whose value is the last one in the parcel layout.
     */
    public String getBirth_day() {
        return birth_day;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }
}
