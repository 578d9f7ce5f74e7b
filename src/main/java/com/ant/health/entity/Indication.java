package com.ant.health.entity;

/**
 * Shared indicator record: type of indicator, its record id and a one-line summary.
 */
public class Indication {

    private int type;
    private String uniqueId;
    private String info;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
