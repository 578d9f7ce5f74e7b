/*
 * Holds the signed-in user's access token, ids, chat account and profile fields as strings. Only
 * name, gender_code, qrcode_url and id_card_code have setters, so they can change after creation;
 * the token, ids, chat credentials and phone are read-only here.
 */
package com.ant.health.entity;

/**
 * Signed-in user as the login answer gives it; stored as JSON by UserInfoUtil.
 */
public class UserInfo {

    private String access_token;
    private String user_id;
    private String dpim_user_id;
    private String huanxin_id;
    private String huanxin_password;
    private String phone;
    private String name;
    /**
     * A code string under the same name as in Person.
     */
    private String gender_code;
    /**
     * Settable, so a changed QR code URL can be stored without rebuilding the whole object.
     */
    private String qrcode_url;
    private String id_card_code;

    public String getAccess_token() {
        return access_token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getDpim_user_id() {
        return dpim_user_id;
    }

    public String getHuanxin_id() {
        return huanxin_id;
    }

    public String getHuanxin_password() {
        return huanxin_password;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender_code() {
        return gender_code;
    }

    public void setGender_code(String gender_code) {
        this.gender_code = gender_code;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public void setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
    }

    public void setId_card_code(String id_card_code) {
        this.id_card_code = id_card_code;
    }
}
