/*
 * A Parcelable record of one user's settings and state: a key, sound, vibration, X-ray share and
 * card-visibility flags, an inpatient number, a medical card id and a list of search strings. It
 * can also nest another Cache as its value. writeToParcel and the Parcel constructor define the
 * wire format between them, and CREATOR is how Android rebuilds an instance from a Parcel.
 */
package com.zenvitor.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Cache implements Parcelable {
    private String key;
    /**
     * The value is itself a Cache, so parcelling recurses through writeParcelable; a null value is
     * written as null and read back as null.
     */
    private Cache value;
    private boolean isSound;
    private boolean isVibration;
    //是否分享X光片
    private boolean isXRayFilmShare;
    //是否显示卡片信息
    private boolean cardInfoVisible;
    //住院号
    private String inpatient_no;
    private String x_ray_film_medical_card_id;

    /**
     * This list may be null: writeStringList then records no list, and createStringArrayList
     * returns null.
     */
    private ArrayList<String> search_follow;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Cache getValue() {
        return value;
    }

    public void setValue(Cache value) {
        this.value = value;
    }

    public boolean isSound() {
        return isSound;
    }

    public void setSound(boolean sound) {
        isSound = sound;
    }

    public boolean isVibration() {
        return isVibration;
    }

    public void setVibration(boolean vibration) {
        isVibration = vibration;
    }

    public boolean isXRayFilmShare() {
        return isXRayFilmShare;
    }

    public void setXRayFilmShare(boolean XRayFilmShare) {
        isXRayFilmShare = XRayFilmShare;
    }

    public boolean isCardInfoVisible() {
        return cardInfoVisible;
    }

    public void setCardInfoVisible(boolean cardInfoVisible) {
        this.cardInfoVisible = cardInfoVisible;
    }

    public String getInpatient_no() {
        return inpatient_no;
    }

    public void setInpatient_no(String inpatient_no) {
        this.inpatient_no = inpatient_no;
    }

    public String getX_ray_film_medical_card_id() {
        return x_ray_film_medical_card_id;
    }

    public void setX_ray_film_medical_card_id(String x_ray_film_medical_card_id) {
        this.x_ray_film_medical_card_id = x_ray_film_medical_card_id;
    }

    public ArrayList<String> getSearch_follow() {
        return search_follow;
    }

    public void setSearch_follow(ArrayList<String> search_follow) {
        this.search_follow = search_follow;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format: the Parcel constructor reads the same nine values
        // in the same sequence, so a new field must be added at the same position in both.
        dest.writeString(this.key);
        dest.writeParcelable(this.value, flags);
        // Each boolean takes one byte, 1 for true; the reader treats any nonzero byte as true.
        dest.writeByte(this.isSound ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVibration ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isXRayFilmShare ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cardInfoVisible ? (byte) 1 : (byte) 0);
        dest.writeString(this.inpatient_no);
        dest.writeString(this.x_ray_film_medical_card_id);
        dest.writeStringList(this.search_follow);
    }

    /**
     * Leaves every field at its default: strings and the list null, flags false.
     */
    public Cache() {
    }

    protected Cache(Parcel in) {
        this.key = in.readString();
        // Passes Cache's class loader so the nested Cache can be found when it is unparcelled.
        this.value = in.readParcelable(Cache.class.getClassLoader());
        this.isSound = in.readByte() != 0;
        this.isVibration = in.readByte() != 0;
        this.isXRayFilmShare = in.readByte() != 0;
        this.cardInfoVisible = in.readByte() != 0;
        this.inpatient_no = in.readString();
        this.x_ray_film_medical_card_id = in.readString();
        this.search_follow = in.createStringArrayList();
    }

    public static final Parcelable.Creator<Cache> CREATOR = new Parcelable.Creator<Cache>() {
        @Override
        public Cache createFromParcel(Parcel source) {
            return new Cache(source);
        }

        @Override
        public Cache[] newArray(int size) {
            return new Cache[size];
        }
    };
}
