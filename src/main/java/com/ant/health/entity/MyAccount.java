package com.ant.health.entity;

/**
 * One record of the cash account: what it was for, the amount in yuan as text and when it happened.
 */
public class MyAccount {

    private String remark;
    private String amount_yuan_str;
    private String create_time;

    public String getRemark() {
        return remark;
    }

    public String getAmount_yuan_str() {
        return amount_yuan_str;
    }

    public String getCreate_time() {
        return create_time;
    }
}
