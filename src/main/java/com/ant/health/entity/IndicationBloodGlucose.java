/*
 * Holds one blood glucose reading with its check time, unique id, status and after-meal timing. It
 * is Serializable, so it can be written with Java object serialization.
 */
package com.ant.health.entity;

import java.io.Serializable;

/**
 * 指标-血糖
 * */
public class IndicationBloodGlucose implements Serializable {

    /**
     * Primitive fields default to 0, so glu is 0.0 and itimeAfterMeal is 0 until they are set.
     * Here a real zero cannot be told apart from a value that was never set.
     */
    private double glu;
    private String checkTime;
    private String uniqueId;
    private String status;

    private String timeAfterMeal;  //餐后时间名称
    private int itimeAfterMeal;  //餐后时间

    public double getGlu() {
        return glu;
    }

    public void setGlu(double glu) {
        this.glu = glu;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getTimeAfterMeal() {
        return timeAfterMeal;
    }

    public void setTimeAfterMeal(String timeAfterMeal) {
        this.timeAfterMeal = timeAfterMeal;
    }

    public int getItimeAfterMeal() {
        return itimeAfterMeal;
    }

    public void setItimeAfterMeal(int itimeAfterMeal) {
        this.itimeAfterMeal = itimeAfterMeal;
    }
}
