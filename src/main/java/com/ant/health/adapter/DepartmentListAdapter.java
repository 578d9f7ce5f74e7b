package com.ant.health.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;

import java.util.ArrayList;

/**
 * A column of the two-column department pickers: a row per department with its name. By default the
 * row whose key equals the select value is shown selected; a left row then also turns white. A tap
 * goes on to the listener with the row (llLeft or llRight), whose tag is the row position.
 */
public abstract class DepartmentListAdapter<T> extends BaseAdapter {
    private final boolean left;
    private ArrayList<T> datas;
    private View.OnClickListener mOnClickListener;
    private String select;

    protected DepartmentListAdapter(boolean left) {
        this.left = left;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<T> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected abstract String name(T data);

    /** What the select value is matched against; none by default. */
    protected String key(T data) {
        return null;
    }

    protected boolean isSelected(int position, T data) {
        String key = key(data);
        return !TextUtils.isEmpty(key) && key.equals(select);
    }

    /** Called on a tap, before the listener. */
    protected void onRowClick(int position) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), left ? R.layout.item_department_list_left : R.layout.item_department_list_right, null);
            vh = new ViewHolder();
            vh.llRow = convertView.findViewById(left ? R.id.llLeft : R.id.llRight);
            vh.tvName = (TextView) convertView.findViewById(R.id.tvName);
            vh.llRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRowClick(Integer.parseInt(String.valueOf(v.getTag())));
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            });
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.llRow.setTag(position);
        T data = datas.get(position);
        vh.tvName.setText(name(data));
        boolean selected = isSelected(position, data);
        vh.tvName.setTextColor(selected ? 0xff2196f3 : 0xff222222);
        if (left) vh.llRow.setBackgroundColor(selected ? 0xffffffff : 0xfff5f5f5);
        return convertView;
    }

    class ViewHolder {
        View llRow;
        TextView tvName;
    }
}
