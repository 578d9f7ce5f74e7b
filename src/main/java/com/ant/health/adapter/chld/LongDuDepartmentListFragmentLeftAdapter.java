package com.ant.health.adapter.chld;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.Department;

import java.util.ArrayList;

/**
 * Left list of specialty catalogs. The row whose code equals the select value is shown selected. A
 * tap goes on to the listener with llLeft, whose tag is the row position.
 */
public class LongDuDepartmentListFragmentLeftAdapter extends BaseAdapter {
    private ArrayList<Department> datas;
    private View.OnClickListener mOnClickListener;
    private String select;

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<Department> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Department getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_department_list_left, null);
            vh = new ViewHolder();
            vh.llLeft = convertView.findViewById(R.id.llLeft);
            vh.tvName = (TextView) convertView.findViewById(R.id.tvName);
            vh.llLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            });
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.llLeft.setTag(position);
        Department data = datas.get(position);
        vh.tvName.setText(data.getName());
        String key = data.getCode();
        boolean selected = !TextUtils.isEmpty(key) && key.equals(select);
        vh.tvName.setTextColor(selected ? 0xff2196f3 : 0xff222222);
        vh.llLeft.setBackgroundColor(selected ? 0xffffffff : 0xfff5f5f5);
        return convertView;
    }

    class ViewHolder {
        View llLeft;
        TextView tvName;
    }
}
