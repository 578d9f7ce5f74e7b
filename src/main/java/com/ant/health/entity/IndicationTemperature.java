/*
 * Holds one temperature reading with its check time, record id and status. It has no setters and
 * is Serializable, so a reading can go whole into a Bundle.
 */
package com.ant.health.entity;

import java.io.Serializable;

/**
 * 指标-体温
 */
public class IndicationTemperature implements Serializable {

    private double temperature;
    private String checkTime;
    private String uniqueId;
    private String status;

    public double getTemperature() {
        return temperature;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getStatus() {
        return status;
    }
}
