package com.ant.health.adapter.stzx;

import com.ant.health.adapter.DepartmentListAdapter;
import com.ant.health.entity.DepartmentOfZhongXin;

/**
 * Right list: the sub-entries of the chosen specialty. A row shows selected while its item's select
 * flag is set. A tap goes on to the listener with llRight, whose tag is the row position.
 */
public class ZhongXinDepartmentListFragmentRightAdapter extends DepartmentListAdapter<DepartmentOfZhongXin> {

    public ZhongXinDepartmentListFragmentRightAdapter() {
        super(false);
    }

    @Override
    protected String name(DepartmentOfZhongXin data) {
        return data.getName();
    }

    @Override
    protected boolean isSelected(int position, DepartmentOfZhongXin data) {
        return data.isSelect();
    }
}
