package com.ant.health.adapter;

import com.ant.health.entity.Department;

import java.util.ArrayList;

/**
 * Left list of top-level departments. The row tapped last is shown selected, the first row until
 * then. A tap goes on to the listener with llLeft, whose tag is the row position.
 */
public class DepartmentSelectListActivityLeftAdapter extends DepartmentListAdapter<Department> {
    private int select;

    public DepartmentSelectListActivityLeftAdapter() {
        super(true);
    }

    @Override
    protected String name(Department data) {
        return data.getName();
    }

    /**
     * A new list starts with its first row selected, as the screen selects it.
     */
    @Override
    public void setDatas(ArrayList<Department> datas) {
        super.setDatas(datas);
        select = 0;
    }

    @Override
    protected void onRowClick(int position) {
        select = position;
    }

    @Override
    protected boolean isSelected(int position, Department data) {
        return position == select;
    }
}
