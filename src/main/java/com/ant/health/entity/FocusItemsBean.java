/*
 * Holds the result of a single check item (names, value, unit, range, time, identifiers and two
 * int flags) and parcels it so that lists of them can travel inside FocusBean. writeToParcel puts
 * ten strings and then two ints into the parcel. The protected constructor, reached through
 * CREATOR, reads them back in the same sequence. FocusBean's writeTypedList and
 * createTypedArrayList call these two methods once per element. Every value is kept exactly as
 * set: nothing is parsed, checked or converted, so item_result and check_time stay strings.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FocusItemsBean implements Parcelable {
    private String item_eg_name;
    private String item_cn_name;

    private String item_result;
    private String check_time;
    private String result_msg;
    private String item_unit;
    private String item_range;
    private String result_type;
    private String unique_id;
    private String health_card_id;
    /**
     * The two flags are plain ints, so a bean that was never set carries 0 for each. Any meaning
     * of their values is decided by the code that reads them, not here.
     */
    private int focus_flag;
    private int common_flag;

    public String getItem_eg_name() {
        return item_eg_name;
    }

    public void setItem_eg_name(String item_eg_name) {
        this.item_eg_name = item_eg_name;
    }

    public String getItem_cn_name() {
        return item_cn_name;
    }

    public void setItem_cn_name(String item_cn_name) {
        this.item_cn_name = item_cn_name;
    }

    public String getItem_result() {
        return item_result;
    }

    public void setItem_result(String item_result) {
        this.item_result = item_result;
    }

    public String getCheck_time() {
        return check_time;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public void setResult_msg(String result_msg) {
        this.result_msg = result_msg;
    }

    public String getItem_unit() {
        return item_unit;
    }

    public void setItem_unit(String item_unit) {
        this.item_unit = item_unit;
    }

    public String getItem_range() {
        return item_range;
    }

    public void setItem_range(String item_range) {
        this.item_range = item_range;
    }

    public String getResult_type() {
        return result_type;
    }

    public void setResult_type(String result_type) {
        this.result_type = result_type;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public String getHealth_card_id() {
        return health_card_id;
    }

    public void setHealth_card_id(String health_card_id) {
        this.health_card_id = health_card_id;
    }

    public int getFocus_flag() {
        return focus_flag;
    }

    public void setFocus_flag(int focus_flag) {
        this.focus_flag = focus_flag;
    }

    public int getCommon_flag() {
        return common_flag;
    }

    public void setCommon_flag(int common_flag) {
        this.common_flag = common_flag;
    }


    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors that need special handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings come first and ints last, and the constructor relies on this exact sequence.
        // Swapping two writes of the same type does not fail at runtime but mixes up the values:
        // swapping item_unit and item_range would show the range as the unit.
        dest.writeString(this.item_eg_name);
        dest.writeString(this.item_cn_name);
        dest.writeString(this.item_result);
        dest.writeString(this.check_time);
        dest.writeString(this.result_msg);
        dest.writeString(this.item_unit);
        dest.writeString(this.item_range);
        dest.writeString(this.result_type);
        dest.writeString(this.unique_id);
        dest.writeString(this.health_card_id);
        // writeInt stores the full 32-bit value, so any int, including a negative one, comes back
        // unchanged.
        dest.writeInt(this.focus_flag);
        dest.writeInt(this.common_flag);
    }

    public FocusItemsBean() {
    }

    /**
     * Mirrors writeToParcel field by field, and a null string written for any field reads back as
     * null.
     */
    protected FocusItemsBean(Parcel in) {
        this.item_eg_name = in.readString();
        this.item_cn_name = in.readString();
        this.item_result = in.readString();
        this.check_time = in.readString();
        this.result_msg = in.readString();
        this.item_unit = in.readString();
        this.item_range = in.readString();
        this.result_type = in.readString();
        this.unique_id = in.readString();
        this.health_card_id = in.readString();
        this.focus_flag = in.readInt();
        this.common_flag = in.readInt();
    }

    /**
     * Used by Android directly and by FocusBean's createTypedArrayList calls to rebuild each list
     * element.
     */
    public static final Parcelable.Creator<FocusItemsBean> CREATOR = new Parcelable.Creator<FocusItemsBean>() {
        @Override
        public FocusItemsBean createFromParcel(Parcel source) {
            return new FocusItemsBean(source);
        }

        @Override
        public FocusItemsBean[] newArray(int size) {
            return new FocusItemsBean[size];
        }
    };
}
