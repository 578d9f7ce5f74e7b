package com.ant.health.adapter.stufy;

import com.ant.health.adapter.DepartmentListAdapter;
import com.ant.health.entity.DepartmentOfFuYi;

/**
 * Right list: the children of the chosen department. The row whose id equals the select value is
 * shown selected. A tap goes on to the listener with llRight, whose tag is the row position.
 */
public class FuYiDepartmentListFragmentRightAdapter extends DepartmentListAdapter<DepartmentOfFuYi> {

    public FuYiDepartmentListFragmentRightAdapter() {
        super(false);
    }

    @Override
    protected String name(DepartmentOfFuYi data) {
        return data.getName();
    }

    @Override
    protected String key(DepartmentOfFuYi data) {
        return data.getId();
    }
}
