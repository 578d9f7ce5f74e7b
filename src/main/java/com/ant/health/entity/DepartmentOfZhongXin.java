/*
 * A Parcelable tree node for the specialty lists. It holds a code, a name, info text, child nodes
 * in list, and a select flag. writeToParcel and the protected constructor move all five fields in
 * one fixed order, and CREATOR lets list rebuild its nested nodes.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * Specialty node: a top-level node carries its specialties in list. select is the row's selection flag,
 * kept only on the client.
 */
public class DepartmentOfZhongXin implements Parcelable {

    private String code;
    private String name;
    private String info;
    private ArrayList<DepartmentOfZhongXin> list;
    /**
     * This defaults to false and changes only through setSelect.
     */
    private boolean select;

    public DepartmentOfZhongXin() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public ArrayList<DepartmentOfZhongXin> getList() {
        return list;
    }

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
     * The Parcel constructor reads the values back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.info);
        dest.writeTypedList(this.list);
        // A boolean goes into the Parcel as a byte, 1 for true and 0 for false, so the selection
        // survives being passed on.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    protected DepartmentOfZhongXin(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.info = in.readString();
        this.list = in.createTypedArrayList(DepartmentOfZhongXin.CREATOR);
        // Any nonzero byte reads back as true.
        this.select = in.readByte() != 0;
    }

    public static final Creator<DepartmentOfZhongXin> CREATOR = new Creator<DepartmentOfZhongXin>() {
        @Override
        public DepartmentOfZhongXin createFromParcel(Parcel source) {
            return new DepartmentOfZhongXin(source);
        }

        @Override
        public DepartmentOfZhongXin[] newArray(int size) {
            return new DepartmentOfZhongXin[size];
        }
    };
}
