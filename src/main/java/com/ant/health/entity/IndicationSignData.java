package com.ant.health.entity;

/**
 * Latest record of each indicator for the health home screen; an indicator never recorded is null.
 */
public class IndicationSignData {

    private IndicationBloodPress bp;
    private IndicationBloodGlucose glu;
    private IndicationTemperature temperature;
    private IndicationWeight hnw;

    public IndicationBloodPress getBp() {
        return bp;
    }

    public IndicationBloodGlucose getGlu() {
        return glu;
    }

    public IndicationTemperature getTemperature() {
        return temperature;
    }

    public IndicationWeight getHnw() {
        return hnw;
    }
}
