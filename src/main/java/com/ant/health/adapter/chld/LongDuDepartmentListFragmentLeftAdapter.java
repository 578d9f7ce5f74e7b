package com.ant.health.adapter.chld;

import com.ant.health.adapter.DepartmentListAdapter;
import com.ant.health.entity.Department;

/**
 * Left list of specialty catalogs. The row whose code equals the select value is shown selected. A
 * tap goes on to the listener with llLeft, whose tag is the row position.
 */
public class LongDuDepartmentListFragmentLeftAdapter extends DepartmentListAdapter<Department> {

    public LongDuDepartmentListFragmentLeftAdapter() {
        super(true);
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
