package com.ant.health.entity;

/**
 * Disease found for a symptom, with the department that treats it.
 */
public class Disease3rd {

    private String disease;
    private String department1;

    public String getDisease() {
        return disease;
    }

    public String getDepartment1() {
        return department1;
    }
}
