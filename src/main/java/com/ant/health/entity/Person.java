/*
 * Mutable bean of the signed-in patient's phone, name, contact phone, gender code and ID card
 * number, all plain strings. Each setter stores its argument as given and each getter returns it
 * unchanged, with no checks or conversion.
 */
package com.ant.health.entity;

/**
 * Personal data of the signed-in patient. gender_code "3" is female, "2" male.
 */
public class Person {

    private String phone;
    private String name;
    /**
     * Kept apart from phone; setting one never changes the other.
     */
    private String contact_phone;
    /**
     * Any string is accepted here, including codes other than the two the class comment names.
     */
    private String gender_code;
    private String id_card_code;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getGender_code() {
        return gender_code;
    }

    public void setGender_code(String gender_code) {
        this.gender_code = gender_code;
    }

    public String getId_card_code() {
        return id_card_code;
    }

    public void setId_card_code(String id_card_code) {
        this.id_card_code = id_card_code;
    }
}
