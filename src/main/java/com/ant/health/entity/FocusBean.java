/*
 * Holds one health card holder's details plus two lists of FocusItemsBean records, and lets the
 * whole tree pass between Android components as a Parcelable. writeToParcel writes the ten string
 * fields and then the two lists in a fixed order. The protected Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Each list element is flattened by
 * FocusItemsBean's own writeToParcel and rebuilt by its CREATOR, so the two classes share one
 * nested parcel layout. The list getters return the stored list objects themselves, so changes
 * made through them are seen by every holder of this bean.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FocusBean implements Parcelable {
    private String id;
    private String hospital_flag;
    private String health_card_id_hide;
    private String health_card_id;
    private String remark;
    private String remark_hide;
    private String name_hide;
    private String name;
    private String mobile;
    private String mobile_hide;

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

    public String getHealth_card_id_hide() {
        return health_card_id_hide;
    }

    public void setHealth_card_id_hide(String health_card_id_hide) {
        this.health_card_id_hide = health_card_id_hide;
    }

    public String getHealth_card_id() {
        return health_card_id;
    }

    public void setHealth_card_id(String health_card_id) {
        this.health_card_id = health_card_id;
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

    public String getName_hide() {
        return name_hide;
    }

    public void setName_hide(String name_hide) {
        this.name_hide = name_hide;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * Returns the stored list itself, or null if no list was set and none arrived from a parcel.
     */
    public ArrayList<FocusItemsBean> getFocus_items() {
        return focus_items;
    }

    public void setFocus_items(ArrayList<FocusItemsBean> focus_items) {
        this.focus_items = focus_items;
    }

    public ArrayList<FocusItemsBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<FocusItemsBean> items) {
        this.items = items;
    }

    /**
     * Both lists are declared after their accessors, which Java allows. They are the last two
     * values in the parcel layout, after mobile_hide.
     */
    private ArrayList<FocusItemsBean> focus_items;
    private ArrayList<FocusItemsBean> items;

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors that need special handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format, and the constructor below must read the
        // same fields in the same order. If one read is skipped or moved, every later field
        // shifts: dropping the read of remark would put remark's text into remark_hide.
        dest.writeString(this.id);
        dest.writeString(this.hospital_flag);
        dest.writeString(this.health_card_id_hide);
        dest.writeString(this.health_card_id);
        dest.writeString(this.remark);
        dest.writeString(this.remark_hide);
        dest.writeString(this.name_hide);
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeString(this.mobile_hide);
        // writeTypedList records a null list differently from an empty one, so
        // createTypedArrayList on the reading side returns null or an empty list to match.
        dest.writeTypedList(this.focus_items);
        dest.writeTypedList(this.items);
    }

    public FocusBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. In the shown code only
     * CREATOR calls it.
     */
    protected FocusBean(Parcel in) {
        this.id = in.readString();
        this.hospital_flag = in.readString();
        this.health_card_id_hide = in.readString();
        this.health_card_id = in.readString();
        this.remark = in.readString();
        this.remark_hide = in.readString();
        this.name_hide = in.readString();
        this.name = in.readString();
        this.mobile = in.readString();
        this.mobile_hide = in.readString();
        // Each element is rebuilt through FocusItemsBean.CREATOR, which has to match the element
        // type that writeTypedList wrote.
        this.focus_items = in.createTypedArrayList(FocusItemsBean.CREATOR);
        this.items = in.createTypedArrayList(FocusItemsBean.CREATOR);
    }

    /**
     * Android's parceling finds this static field by the name CREATOR and uses it to rebuild beans
     * and to allocate arrays of them.
     */
    public static final Parcelable.Creator<FocusBean> CREATOR = new Parcelable.Creator<FocusBean>() {
        @Override
        public FocusBean createFromParcel(Parcel source) {
            return new FocusBean(source);
        }

        @Override
        public FocusBean[] newArray(int size) {
            return new FocusBean[size];
        }
    };
}
