package com.ant.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.ant.health.R;
import com.ant.health.entity.HealthStatus;

import java.util.ArrayList;

/**
 * Grid of health states to tick. A tick is written straight back into the item's select flag,
 * which the screen reads when it submits.
 */
public class HealthStatusAdapter extends BaseAdapter {
    private ArrayList<HealthStatus> datas;

    public HealthStatusAdapter(ArrayList<HealthStatus> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public HealthStatus getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CheckBox cb;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_adapter_health_status, null);
            cb = (CheckBox) convertView.findViewById(R.id.cb);
            // The row's position is read from the tag at click time, so recycled rows write into
            // the item they now show.
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datas.get(Integer.parseInt(String.valueOf(cb.getTag()))).setSelect(cb.isChecked());
                }
            });
            convertView.setTag(cb);
        } else {
            cb = (CheckBox) convertView.getTag();
        }
        cb.setTag(position);
        HealthStatus data = datas.get(position);
        cb.setText(data.getHealth());
        cb.setChecked(data.isSelect());
        return convertView;
    }
}
