/*
 * Adapter for a list of hour strings that shows each string in a tvHour TextView and marks at most
 * one row selected: the row whose position equals the select index. Rows are recycled through a
 * ViewHolder kept in the row's tag. Taps on tvHour go to one listener set from outside, and the
 * row position is stored as the TextView's tag.
 */
package com.ant.health.adapter.stufy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class FuYiBookIndexActivityHourAdapter extends BaseAdapter {
    /**
     * -1 matches no position, so no row starts selected; select() only stores the index, and rows
     * show it on their next getView.
     */
    private int select = -1;
    private ArrayList<String> datas;
    private View.OnClickListener mOnClickListener;

    public void select(int select) {
        this.select = select;
    }

    public int getSelect() {
        return select;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<String> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public String getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder vh;

        if (view == null) {
            view = View.inflate(AppUtil.getContext(), R.layout.item_activity_fu_yi_book_index_hour, null);
            vh = new ViewHolder(view);
            // The listener is attached once per inflated row and reads mOnClickListener only when
            // tapped, so a listener set later still takes effect; while it is null, taps are
            // ignored.
            vh.tvHour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            });
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        // The tag is reset on every bind because a recycled row may now stand for another
        // position; the outside listener reads it to learn which hour was tapped.
        vh.tvHour.setTag(position);

        String data = datas.get(position);

        vh.tvHour.setSelected(position == select);
        vh.tvHour.setText(data);

        return view;
    }

    class ViewHolder {
        @BindView(R.id.tvHour)
        TextView tvHour;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
