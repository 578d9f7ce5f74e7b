/*
 * Keeps two string histories, login phone numbers and followed searches, as lists that travel
 * through a Parcel. Both lists are written and read in the same order. A null list written with
 * writeStringList comes back null from createStringArrayList.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AppHistory implements Parcelable {
    private ArrayList<String> login_phone;
   private ArrayList<String> search_follow;

    public ArrayList<String> getLogin_phone() {
        return login_phone;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through this object.
     */
    public void setLogin_phone(ArrayList<String> login_phone) {
        this.login_phone = login_phone;
    }

    public ArrayList<String> getSearch_follow() {
        return search_follow;
    }

    public void setSearch_follow(ArrayList<String> search_follow) {
        this.search_follow = search_follow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.login_phone);
        dest.writeStringList(this.search_follow);
    }

    public AppHistory() {
    }

    protected AppHistory(Parcel in) {
        this.login_phone = in.createStringArrayList();
        this.search_follow = in.createStringArrayList();
    }

    public static final Parcelable.Creator<AppHistory> CREATOR = new Parcelable.Creator<AppHistory>() {
        @Override
        public AppHistory createFromParcel(Parcel source) {
            return new AppHistory(source);
        }

        @Override
        public AppHistory[] newArray(int size) {
            return new AppHistory[size];
        }
    };
}
