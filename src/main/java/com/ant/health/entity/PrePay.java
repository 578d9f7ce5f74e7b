/*
 * Read-only prepayment answer of seven string fields with getters and no setters, so each field
 * stays null unless filled from outside these accessors.
 */
package com.ant.health.entity;

/**
 * Prepayment answer: the WeChat request fields, or pay_info for Alipay.
 */
public class PrePay {

    private String app_id;
    private String partner_id;
    private String prepay_id;
    /**
     * Kept as text, not a number, so no time conversion happens in this class.
     */
    private String timestamp;
    private String nonce_str;
    private String sign;
    private String pay_info;

    public String getApp_id() {
        return app_id;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getSign() {
        return sign;
    }

    public String getPay_info() {
        return pay_info;
    }
}
