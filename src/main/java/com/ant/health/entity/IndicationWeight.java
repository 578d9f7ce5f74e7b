/*
 * Holds one reading of height, weight and bmi, with its check time, record id and status. bmi is
 * held as given, not worked out here. No field has a setter, and being Serializable lets the
 * reading travel whole.
 */
package com.ant.health.entity;

import java.io.Serializable;

/**
 * 指标-身高体重. height is in metres, weight in kilograms.
 */
public class IndicationWeight implements Serializable {

    private double height;
    private double weight;
    private double bmi;
    private String checkTime;
    private String uniqueId;
    private String status;

    public double getHeight() {
        return height;
    }

    public double getWeight() {
        return weight;
    }

    public double getBmi() {
        return bmi;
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
