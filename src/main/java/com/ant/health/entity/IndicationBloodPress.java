/*
 * Holds one reading: the sbp and dbp values, the pulse, when it was checked, its record id and a
 * status string. Because it is Serializable, a whole reading can be put into a Bundle or Intent
 * extra. uniqueId and status have no setters here.
 */
package com.ant.health.entity;

import java.io.Serializable;

/**
 * 指标-血压
 */
public class IndicationBloodPress implements Serializable {

    private double sbp;
    private double dbp;
    private double pulse;
    private String checkTime;
    private String uniqueId;
    private String status;

    public double getSbp() {
        return sbp;
    }

    public void setSbp(double sbp) {
        this.sbp = sbp;
    }

    public double getDbp() {
        return dbp;
    }

    public void setDbp(double dbp) {
        this.dbp = dbp;
    }

    public double getPulse() {
        return pulse;
    }

    public void setPulse(double pulse) {
        this.pulse = pulse;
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

    public String getStatus() {
        return status;
    }
}
