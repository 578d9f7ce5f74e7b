/*
 * Shows one row per FamilyDoctorTeamArea with its area name, for a list whose data and click
 * handler are set from outside. A tap on the name goes to the handler set by setOnClickListener,
 * with the tapped TextView as argument. That view's tag holds the row position, so the caller can
 * index its own list.
 */
package com.ant.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.FamilyDoctorTeamArea;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class FamilyDoctorTeamAreaAdapter extends BaseAdapter {
    private ArrayList<FamilyDoctorTeamArea> datas;
    private View.OnClickListener mOnClickListener;

    public void setDatas(ArrayList<FamilyDoctorTeamArea> datas) {
        this.datas = datas;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter shows no rows until setDatas is called.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, and getItemId always returns 0, so callers must read the area from
        // the list they passed to setDatas by using the position tag.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_adapter_family_doctor_team_area, null);
            holder = new ViewHolder(convertView);
            // The handler is looked up at click time, so taps are ignored while no handler is set.
            holder.tvAreaName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null)
                        mOnClickListener.onClick(v);
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Refreshed on every bind because a recycled row may now show another position.
        holder.tvAreaName.setTag(position);
        holder.tvAreaName.setText(datas.get(position).getArea_name());
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tvAreaName)
        TextView tvAreaName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
