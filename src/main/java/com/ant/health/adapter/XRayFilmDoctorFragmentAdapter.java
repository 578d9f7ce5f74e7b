/*
 * Binds film-reading doctors to rows of name, title and a "擅长：" line of their specialties. Each
 * row's ll forwards taps to the adapter's listener, which is read when tapped. ll also carries the
 * row position, so the listener can fetch the doctor through getItem. The list is held by
 * reference, getCount is zero until setDatas is given a list, and the setters do not refresh the
 * view.
 */
package com.ant.health.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.UserOfXRayFilm;

import java.util.ArrayList;

/**
 * Film reading doctors of one category. A tap goes on to the listener with ll, whose tag is the
 * row position.
 */
public class XRayFilmDoctorFragmentAdapter extends BaseAdapter {
    /**
     * Shared with the caller by reference; getItem indexes it directly.
     */
    private ArrayList<UserOfXRayFilm> datas;
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<UserOfXRayFilm> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public UserOfXRayFilm getItem(int position) {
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
            convertView = View.inflate(parent.getContext(), R.layout.item_fragment_x_ray_film_doctor, null);
            vh = new ViewHolder();
            vh.ll = convertView.findViewById(R.id.ll);
            vh.tvName = (TextView) convertView.findViewById(R.id.tvName);
            vh.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            vh.tvGoodAt = (TextView) convertView.findViewById(R.id.tvGoodAt);
            // Created once per new row and kept through recycling; only the tag changes when the
            // row is bound again.
            View.OnClickListener forward = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            };
            vh.ll.setOnClickListener(forward);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so the position tag is set on every bind.
        vh.ll.setTag(position);
        UserOfXRayFilm data = datas.get(position);
        vh.tvName.setText(data.getName());
        vh.tvTitle.setText(data.getTitle());
        // The prefix always shows, so a doctor with no specialties gets just "擅长：".
        vh.tvGoodAt.setText(new StringBuilder("擅长：").append(TextUtils.isEmpty(data.getGood_at()) ? "" : data.getGood_at()));
        return convertView;
    }

    class ViewHolder {
        View ll;
        TextView tvName;
        TextView tvTitle;
        TextView tvGoodAt;
    }
}
