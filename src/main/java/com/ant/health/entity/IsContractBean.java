/*
 * Bundles a contract status string, lists of FamilyDoctorTeamItem and FamilyMember, three lists of
 * string lists and one FamilyContract, and makes the bundle Parcelable. writeToParcel writes them
 * in this order: status, teams, members, genders, healths, rels, contract. The protected
 * constructor, reached through CREATOR, reads them back in the same order, using a matching Parcel
 * call for each kind. Typed lists go through the element CREATORs, the nested string lists through
 * writeList and readList, and the contract through writeParcelable and readParcelable.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class IsContractBean implements Parcelable {
    public String getContract_status() {
        return contract_status;
    }

    public void setContract_status(String contract_status) {
        this.contract_status = contract_status;
    }

    private String contract_status;

    public ArrayList<FamilyDoctorTeamItem> getTeams_data() {
        return teams_data;
    }

    public void setTeams_data(ArrayList<FamilyDoctorTeamItem> teams_data) {
        this.teams_data = teams_data;
    }

    private ArrayList<FamilyDoctorTeamItem> teams_data;

    public ArrayList<FamilyMember> getMember_data() {
        return member_data;
    }

    public void setMember_data(ArrayList<FamilyMember> member_data) {
        this.member_data = member_data;
    }

    private ArrayList<FamilyMember> member_data;

    private ArrayList<ArrayList<String>> genders;
    private ArrayList<ArrayList<String>> healths;
    private ArrayList<ArrayList<String>> rels;

    public FamilyContract getContract_data() {
        return contract_data;
    }

    public void setContract_data(FamilyContract contract_data) {
        this.contract_data = contract_data;
    }

    private FamilyContract contract_data;

    public ArrayList<ArrayList<String>> getGenders() {
        return genders;
    }

    public void setGenders(ArrayList<ArrayList<String>> genders) {
        this.genders = genders;
    }

    public ArrayList<ArrayList<String>> getHealths() {
        return healths;
    }

    public void setHealths(ArrayList<ArrayList<String>> healths) {
        this.healths = healths;
    }

    public ArrayList<ArrayList<String>> getRels() {
        return rels;
    }

    public void setRels(ArrayList<ArrayList<String>> rels) {
        this.rels = rels;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contract_status);
        dest.writeTypedList(this.teams_data);
        dest.writeTypedList(this.member_data);
        // writeList writes each element with writeValue, so each inner ArrayList of strings is
        // stored as a list value that readList can recreate.
        dest.writeList(this.genders);
        dest.writeList(this.healths);
        dest.writeList(this.rels);
        // Passing flags on lets the nested contract write with the same flags as this bean.
        dest.writeParcelable(this.contract_data, flags);
    }

    public IsContractBean() {
    }

    protected IsContractBean(Parcel in) {
        this.contract_status = in.readString();
        this.teams_data = in.createTypedArrayList(FamilyDoctorTeamItem.CREATOR);
        this.member_data = in.createTypedArrayList(FamilyMember.CREATOR);
         // readList fills a list that already exists, so each of the three lists is created just
         // before its read.
         this.genders = new ArrayList<ArrayList<String>>();
        // The ArrayList class loader is passed so that the stored list values can be resolved back
        // into lists.
        in.readList(this.genders, ArrayList.class.getClassLoader());
        this.healths = new ArrayList<ArrayList<String>>();
        in.readList(this.healths, ArrayList.class.getClassLoader());
        this.rels = new ArrayList<ArrayList<String>>();
        in.readList(this.rels, ArrayList.class.getClassLoader());
        // writeParcelable also stores the class name, and readParcelable uses the FamilyContract
        // class loader to find that class when rebuilding the object.
        this.contract_data = in.readParcelable(FamilyContract.class.getClassLoader());
    }

    public static final Creator<IsContractBean> CREATOR = new Creator<IsContractBean>() {
        @Override
        public IsContractBean createFromParcel(Parcel source) {
            return new IsContractBean(source);
        }

        @Override
        public IsContractBean[] newArray(int size) {
            return new IsContractBean[size];
        }
    };
}
