package com.ant.health.adapter.stzx;

import com.ant.health.adapter.DepartmentListAdapter;
import com.ant.health.entity.DepartmentOfZhongXin;

/**
 * Left list of specialties. A row shows selected while its item's select flag is set. A tap goes
 * on to the listener with llLeft, whose tag is the row position.
 */
public class ZhongXinDepartmentListFragmentLeftAdapter extends DepartmentListAdapter<DepartmentOfZhongXin> {

    public ZhongXinDepartmentListFragmentLeftAdapter() {
        super(true);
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
