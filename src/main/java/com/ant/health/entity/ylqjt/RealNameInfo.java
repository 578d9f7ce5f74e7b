/*
 * Read-only real-name record of name, ID card number and mobile, each a string with only a getter.
 */
package com.ant.health.entity.ylqjt;

/**
 * Describe:实名认证信息
 */
public class RealNameInfo {

    private String realName;
    private String idCardNumber;
    private String mobile;

    public String getRealName() {
        return realName;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public String getMobile() {
        return mobile;
    }
}
