package com.ant.health.entity;

import java.util.ArrayList;

/**
 * Department node of the specialty catalog. children holds the sub-departments of a top-level node and
 * must not be null for it.
 */
public class Department {

    private String code;
    private String name;
    private String department_ids;
    private ArrayList<Department> children;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDepartment_ids() {
        return department_ids;
    }

    public void setDepartment_ids(String department_ids) {
        this.department_ids = department_ids;
    }

    public ArrayList<Department> getChildren() {
        return children;
    }
}
