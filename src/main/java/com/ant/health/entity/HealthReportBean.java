package com.ant.health.entity;

/**
 * Report item of a health card; type is the report type code as text ("1" to "7").
 */
public class HealthReportBean {

    private String item_id;
    private String item_name;
    private String type;
    private String key;
    private String health_card_id;

    public String getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getHealth_card_id() {
        return health_card_id;
    }
}
