/*
 * A Parcelable tree node with an id, a name and children of the same type, so a whole branch can
 * go into an Intent or Bundle in one piece. writeToParcel writes the fields and the child list.
 * CREATOR rebuilds each node, children included, through the protected Parcel constructor.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * Outpatient department tree node; a top-level node carries its sub-departments in children.
 */
public class DepartmentOfFuYi implements Parcelable {

    private String id;
    private String name;
    private ArrayList<DepartmentOfFuYi> children;

    public DepartmentOfFuYi() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<DepartmentOfFuYi> getChildren() {
        return children;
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
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeTypedList(this.children);
    }

    /**
     * Each read must stay at the same position as its write. Moving one shifts every later value.
     */
    protected DepartmentOfFuYi(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // Each child is rebuilt through this same CREATOR, so the tree is restored to any depth.
        this.children = in.createTypedArrayList(DepartmentOfFuYi.CREATOR);
    }

    public static final Creator<DepartmentOfFuYi> CREATOR = new Creator<DepartmentOfFuYi>() {
        @Override
        public DepartmentOfFuYi createFromParcel(Parcel source) {
            return new DepartmentOfFuYi(source);
        }

        @Override
        public DepartmentOfFuYi[] newArray(int size) {
            return new DepartmentOfFuYi[size];
        }
    };
}
