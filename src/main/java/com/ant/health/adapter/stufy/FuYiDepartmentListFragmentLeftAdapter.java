package com.ant.health.adapter.stufy;

import com.ant.health.adapter.DepartmentListAdapter;
import com.ant.health.entity.DepartmentOfFuYi;

/**
 * Left list of top-level departments. The row whose id equals the select value is shown selected.
 * A tap goes on to the listener with llLeft, whose tag is the row position.
 */
public class FuYiDepartmentListFragmentLeftAdapter extends DepartmentListAdapter<DepartmentOfFuYi> {

    public FuYiDepartmentListFragmentLeftAdapter() {
        super(true);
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
