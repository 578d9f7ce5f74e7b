package com.ant.health.adapter.stzx;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.DepartmentOfZhongXin;

import java.util.ArrayList;

/**
 * Left list of specialties. A row shows selected while its item's select flag is set. A tap goes
 * on to the listener with llLeft, whose tag is the row position.
 */
public class ZhongXinDepartmentListFragmentLeftAdapter extends BaseAdapter {
    private ArrayList<DepartmentOfZhongXin> datas;
    private View.OnClickListener mOnClickListener;
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<DepartmentOfZhongXin> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public DepartmentOfZhongXin getItem(int position) {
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
        DepartmentOfZhongXin data = datas.get(position);
        vh.tvName.setText(data.getName());
        boolean selected = data.isSelect();
        vh.tvName.setTextColor(selected ? 0xff2196f3 : 0xff222222);
        vh.llLeft.setBackgroundColor(selected ? 0xffffffff : 0xfff5f5f5);
        return convertView;
    }

    class ViewHolder {
        View llLeft;
        TextView tvName;
    }
}
