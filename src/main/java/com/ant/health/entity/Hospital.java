package com.ant.health.entity;

/**
 * Hospital as the information service lists it; id is compared as text ("1", "8" ...).
 */
public class Hospital {

    private String id;
    private String name;
    private String level_code;
    private String address;
    private String introduction;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLevel_code() {
        return level_code;
    }

    public String getAddress() {
        return address;
    }

    public String getIntroduction() {
        return introduction;
    }
}
