package com.ant.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.Task;

import java.util.ArrayList;

/**
 * Open tasks of the signed-in user, one title per row. A tap goes on to the listener with
 * itemTask, whose tag is the row position in the task list (the list header is not counted).
 */
public class AppMainHomeFragmentTaskAdapter extends BaseAdapter {
    private ArrayList<Task> datas;
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<Task> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Task getItem(int position) {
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
            convertView = View.inflate(parent.getContext(), R.layout.item_fragment_app_main_home_task, null);
            vh = new ViewHolder();
            vh.itemTask = convertView.findViewById(R.id.itemTask);
            vh.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            View.OnClickListener forward = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            };
            vh.itemTask.setOnClickListener(forward);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so the position tag is set on every bind.
        vh.itemTask.setTag(position);
        Task data = datas.get(position);
        vh.tvTitle.setText(data.getTitle());
        return convertView;
    }

    class ViewHolder {
        View itemTask;
        TextView tvTitle;
    }
}
