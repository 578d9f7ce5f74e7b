package com.ant.health.adapter.chld;

import com.ant.health.adapter.DepartmentListAdapter;
import com.ant.health.entity.Department;

/**
 * Right list: the chosen catalog itself followed by its children. The row whose code equals the
 * select value is shown selected. A tap goes on to the listener with llRight, whose tag is the row
 * position.
 */
public class LongDuDepartmentListFragmentRightAdapter extends DepartmentListAdapter<Department> {

    public LongDuDepartmentListFragmentRightAdapter() {
        super(false);
    }

    @Override
    protected String name(Department data) {
        return data.getName();
    }

    @Override
    protected String key(Department data) {
        return data.getCode();
    }
}
