/*
 * Plain holder for one order line of an inpatient stay: eight String fields with matching getters
 * and setters and no other behaviour. Unlike the Parcelable entities in this package, it cannot be
 * put into a Bundle as a Parcelable.
 */
package com.ant.health.entity.ylqjt;

/**
 * Describe:住院医嘱信息
 */
public class InpatientAdvice {
    /**
     * Cancel details and order details are separate fields. Nothing here checks that a cancel time
     * follows the order time, and every field stays null until it is set.
     */
    private String advice_cancel_doctor_name; //停嘱人
    private String advice_cancel_time; //停嘱时间
    private String advice; //医嘱
    private String usage; //用法
    /**
     * InpatientBaseInfo, InpatientJiLu and InpatientRecord carry the same pair of identifier
     * fields, so these records can be related by comparing those values. The identifiers are plain
     * text and are never parsed.
     */
    private String inpatient_number; //住院号
    private String inpatient_serial_number; //住院流水号
    private String advice_order_doctor_name ; //开嘱人，医生
    private String advice_order_time; //开嘱时间

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getAdvice_cancel_doctor_name() {
        return advice_cancel_doctor_name;
    }

    public void setAdvice_cancel_doctor_name(String advice_cancel_doctor_name) {
        this.advice_cancel_doctor_name = advice_cancel_doctor_name;
    }

    public String getAdvice_cancel_time() {
        return advice_cancel_time;
    }

    public void setAdvice_cancel_time(String advice_cancel_time) {
        this.advice_cancel_time = advice_cancel_time;
    }

    public String getAdvice_order_doctor_name() {
        return advice_order_doctor_name;
    }

    public void setAdvice_order_doctor_name(String advice_order_doctor_name) {
        this.advice_order_doctor_name = advice_order_doctor_name;
    }

    public String getAdvice_order_time() {
        return advice_order_time;
    }

    public void setAdvice_order_time(String advice_order_time) {
        this.advice_order_time = advice_order_time;
    }

    public String getInpatient_number() {
        return inpatient_number;
    }

    public void setInpatient_number(String inpatient_number) {
        this.inpatient_number = inpatient_number;
    }

    public String getInpatient_serial_number() {
        return inpatient_serial_number;
    }

    public void setInpatient_serial_number(String inpatient_serial_number) {
        this.inpatient_serial_number = inpatient_serial_number;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }
}
