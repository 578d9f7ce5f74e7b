/*
 * Holds seven aggregate totals as Strings with getters and setters, and does no computation of its
 * own.
 */
package com.ant.health.entity.ylqjt;

/**
 * None of these totals is computed from the per-stay entities; they are only stored as set.
 */
public class InpatientSummary {

    /**
     * Every count and the fee are Strings, so a caller doing arithmetic must parse them and handle
     * null, empty or non-numeric text.
     */
    private String hospital_count; //医院数
    private String inpatient_count; //已住院次数
    private String jiancha_count; //检查次数
    private String jianyan_count; //检验次数
    private String operation_count; //手术次数
    /**
     * Nothing here ties this total to the inpatient_days values of individual stays; the two can
     * differ.
     */
    private String total_days; //住院天数
    private String total_fee; //总费用（元）

    public String getHospital_count() {
        return hospital_count;
    }

    public void setHospital_count(String hospital_count) {
        this.hospital_count = hospital_count;
    }

    public String getInpatient_count() {
        return inpatient_count;
    }

    public void setInpatient_count(String inpatient_count) {
        this.inpatient_count = inpatient_count;
    }

    public String getJiancha_count() {
        return jiancha_count;
    }

    public void setJiancha_count(String jiancha_count) {
        this.jiancha_count = jiancha_count;
    }

    public String getJianyan_count() {
        return jianyan_count;
    }

    public void setJianyan_count(String jianyan_count) {
        this.jianyan_count = jianyan_count;
    }

    public String getOperation_count() {
        return operation_count;
    }

    public void setOperation_count(String operation_count) {
        this.operation_count = operation_count;
    }

    public String getTotal_days() {
        return total_days;
    }

    public void setTotal_days(String total_days) {
        this.total_days = total_days;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }
}
