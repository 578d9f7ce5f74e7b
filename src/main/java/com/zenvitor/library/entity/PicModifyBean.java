/*
 * Holds one picture to view, with setters the viewer uses to change the path, the address flag and
 * the rotation. Parceling writes the path, then the url flag as one byte, then the rotation, and
 * the private Parcel constructor reads them back in that same order.
 */
package com.zenvitor.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片查看实体类：路径（本地文件或网络地址）与旋转角度。Parcelable, because the picture pager
 * receives the list in the intent.
 */
public class PicModifyBean implements Parcelable {
    private String path;
    /**
     * path 是否为网络地址
     */
    private boolean url;
    /**
     * 0、90、180 或 270
     */
    private int rotation;

    public PicModifyBean() {
    }

    /**
     * Reads fields in the order writeToParcel writes them; changing one order without the other
     * misreads every later field.
     */
    private PicModifyBean(Parcel in) {
        path = in.readString();
        url = in.readByte() != 0;
        rotation = in.readInt();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isUrl() {
        return url;
    }

    public void setUrl(boolean url) {
        this.url = url;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeByte((byte) (url ? 1 : 0));
        dest.writeInt(rotation);
    }

    /**
     * Android looks up CREATOR by name to rebuild beans, and arrays of them, from a parcel.
     */
    public static final Creator<PicModifyBean> CREATOR = new Creator<PicModifyBean>() {
        @Override
        public PicModifyBean createFromParcel(Parcel in) {
            return new PicModifyBean(in);
        }

        @Override
        public PicModifyBean[] newArray(int size) {
            return new PicModifyBean[size];
        }
    };
}
