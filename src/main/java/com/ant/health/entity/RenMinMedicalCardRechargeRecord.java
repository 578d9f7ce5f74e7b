package com.ant.health.entity;

/**
 * Recharge of a medical card: when, how much (yuan, as text) and how it was paid.
 */
public class RenMinMedicalCardRechargeRecord {

    private String rechargeDate;
    private String amount;
    private String payMode;

    public String getRechargeDate() {
        return rechargeDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getPayMode() {
        return payMode;
    }
}
