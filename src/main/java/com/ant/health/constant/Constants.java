/*
 * String constants for a partner id, partner key, channel number and WeChat app id.
 */
package com.ant.health.constant;

/**
 * 常量类
 */

public class Constants{
    public static final String PARTNER_ID="YOUR_PARTNER_ID"; // 商户号
    public static final String PARTNER_KEY="YOUR_PARTNER_KEY"; // 通信密钥
    public static final String CHANNEL_ID="4";  // 渠道商编号
    public static final String WX_APP_ID = "YOUR_WX_APP_ID"; //正式微信APPID

    /**
     * Unlike the others this field is not final, so it starts equal to WX_APP_ID but can be
     * reassigned at runtime.
     */
    public static String WX_PAY_APP_ID=WX_APP_ID;//微信支付的APPID
}
