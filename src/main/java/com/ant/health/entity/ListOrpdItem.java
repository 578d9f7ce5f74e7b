/*
 * Wraps a list of Medicine entries and one further Medicine object, and parcels both in the same
 * order on both sides. The list goes through writeTypedList and Medicine.CREATOR, and the single
 * object through writeParcelable and readParcelable.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ListOrpdItem implements Parcelable {

    //非住院 患者取药处方
    private ArrayList<Medicine> list_orpd;
    /**
     * Same type as the list elements, but parceled separately after the list, together with its
     * class name.
     */
    private Medicine outpatient_record_prescription_dto;

    public ArrayList<Medicine> getList_orpd() {
        return list_orpd;
    }

    public void setList_orpd(ArrayList<Medicine> list_orpd) {
        this.list_orpd = list_orpd;
    }

    public Medicine getOutpatient_record_prescription_dto() {
        return outpatient_record_prescription_dto;
    }

    public void setOutpatient_record_prescription_dto(Medicine outpatient_record_prescription_dto) {
        this.outpatient_record_prescription_dto = outpatient_record_prescription_dto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list_orpd);
        dest.writeParcelable(this.outpatient_record_prescription_dto, flags);
    }

    public ListOrpdItem() {
    }

    protected ListOrpdItem(Parcel in) {
        // Must stay before the readParcelable call, because the list was written first.
        this.list_orpd = in.createTypedArrayList(Medicine.CREATOR);
        this.outpatient_record_prescription_dto = in.readParcelable(Medicine.class.getClassLoader());
    }

    public static final Parcelable.Creator<ListOrpdItem> CREATOR = new Parcelable.Creator<ListOrpdItem>() {
        @Override
        public ListOrpdItem createFromParcel(Parcel source) {
            return new ListOrpdItem(source);
        }

        @Override
        public ListOrpdItem[] newArray(int size) {
            return new ListOrpdItem[size];
        }
    };
}
