package com.ant.health.entity;

/**
 * 电子健康卡信息: holder's name, ID card number, gender and age, as getCardInfo returns them.
 */
public class CardInfo {

    private String realName;
    private String idCardNumber;
    private String gender;
    private String age;

    public String getRealName() {
        return realName;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }
}
