/*
 * Read-only pair of a patient's user id and name; with no setters, both start null.
 */
package com.ant.health.entity;

/**
 * Patient of an outpatient record.
 */
public class OutpatientRecordDto {

    private String user_id;
    private String user_name;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }
}
