package com.ant.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.Department;

import java.util.ArrayList;

/**
 * Left list of top-level departments. The row tapped last is shown selected, the first row until
 * then. A tap goes on to the listener with llLeft, whose tag is the row position.
 */
public class DepartmentSelectListActivityLeftAdapter extends BaseAdapter {
    private ArrayList<Department> datas;
    private View.OnClickListener mOnClickListener;
    private int select;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * A new list starts with its first row selected, as the screen selects it.
     */
    public void setDatas(ArrayList<Department> datas) {
        this.datas = datas;
        select = 0;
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
                    select = Integer.parseInt(String.valueOf(v.getTag()));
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
        vh.tvName.setText(datas.get(position).getName());
        boolean selected = position == select;
        vh.tvName.setTextColor(selected ? 0xff2196f3 : 0xff222222);
        vh.llLeft.setBackgroundColor(selected ? 0xffffffff : 0xfff5f5f5);
        return convertView;
    }

    class ViewHolder {
        View llLeft;
        TextView tvName;
    }
}
