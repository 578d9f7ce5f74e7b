package com.ant.health.adapter;

import com.ant.health.entity.Department;

/**
 * Right list: the chosen department itself followed by its children. A tap goes on to the
 * listener with llRight, whose tag is the row position.
 */
public class DepartmentSelectListActivityRightAdapter extends DepartmentListAdapter<Department> {

    public DepartmentSelectListActivityRightAdapter() {
        super(false);
    }

    @Override
    protected String name(Department data) {
        return data.getName();
    }
}
