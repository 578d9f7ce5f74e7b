/*
 * Fills a ListView with one row per Disease2nd, showing its symptom text and drawing it as
 * selected when the entity's flag is set. The caller supplies the list through setDatas and a
 * click handler through setOnClickListener. A tap on a row's llRight goes to that handler, and the
 * tapped view carries its row position as tag so the handler can find the item. Rows are reused
 * through a ViewHolder kept in each row's tag.
 */
package com.ant.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.Disease2nd;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

/**
 * @description：小病自诊的右边的LsitView的Adapter
 */

public class DiseaseIndexListActivityRightAdapter extends BaseAdapter {
    private View.OnClickListener mOnClickListener;
    private ArrayList<Disease2nd> datas;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<Disease2nd> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached to its ListView before
        // setDatas is called.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Disease2nd getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_disease_index_list_right, null);
            holder = new ViewHolder(convertView);
            // Attached once per inflated row and reads mOnClickListener only at click time, so a
            // handler set later still gets clicks and a null one makes taps do nothing.
            holder.llRight.setOnClickListener(new View.OnClickListener() {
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

        // Set on every bind, not only at inflation, because a recycled row may now stand for a
        // different position.
        holder.llRight.setTag(position);

        Disease2nd data = datas.get(position);
        holder.tvSymptom.setText(data.getSymptom());

        holder.tvSymptom.setSelected(data.isSelect());
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tvSymptom)
        TextView tvSymptom;
        @BindView(R.id.llRight)
        LinearLayout llRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
