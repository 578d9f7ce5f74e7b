/*
 * Fills a list of X-ray film rows for an order detail screen. The caller hands in the film list, a
 * type label and an optional click listener through setters. getView turns each XRayFilm and its
 * patient_info into labelled text lines. Rows are recycled by storing a ViewHolder as the convert
 * view's tag, and each row's position is stored as the tag of its ll view, so one shared listener
 * can tell rows apart. setDatas only stores the reference and does not call notifyDataSetChanged.
 */
package com.ant.health.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.XRayFilm;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

/**
 * 影像订单详情界面适配器
 */
public class XRayFilmOrderDetailActivityAdapter extends BaseAdapter {

    /**
     * Rows to show. getCount treats null as zero rows, so getView is never asked for a row while
     * this is null.
     */
    private ArrayList<XRayFilm> datas;

    private View.OnClickListener mOnClickListener;

    /**
     * getView compares this with "名医诊断". When they are equal, the per-item price is hidden.
     */
    private String type_info;

    public void setTypeInfo(String type_info) {
        this.type_info = type_info;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<XRayFilm> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position and getItemId returns 0, so a click handler must find
        // the item in its own list, using the position tag on ll.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered. The listener is attached
        // once here and reads mOnClickListener at click time, so a listener set later still takes
        // effect.
        if (convertView == null) {
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_x_ray_film_order_detail, null);
            holder = new ViewHolder(convertView);
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This runs on every call, recycled or new, so the tag always matches the row currently
        // shown. The outer listener receives ll as v and can read this position.
        holder.ll.setTag(position);
        final XRayFilm xRayFilm = datas.get(position);
        //单张价格，名医诊断类型不显示
        String current_price_yuan = xRayFilm.getCurrent_price_yuan();
        holder.tvCurrentPriceYuan.setVisibility("名医诊断".equals(type_info) ? View.GONE : View.VISIBLE);
        // A null or empty price gives blank text instead of a bare "￥". Otherwise the value is
        // rounded by AppUtil.scale(…, 2) and prefixed with "￥".
        holder.tvCurrentPriceYuan.setText(TextUtils.isEmpty(current_price_yuan) ? "" : new StringBuilder("￥").append(AppUtil.scale(current_price_yuan, 2)));
        // patient_info is not null-checked, so every XRayFilm in the list must carry one.
        XRayFilm patient_info = xRayFilm.getPatient_info();
        //检查部位
        String check_item = patient_info.getCheck_item();
        // A missing value keeps its label and shows nothing after it, for example a null
        // check_item gives "检查部位：".
        holder.tvCheckItem.setText(new StringBuilder("检查部位：").append(TextUtils.isEmpty(check_item) ? "" : check_item));
        //检查编号
        String image_id = patient_info.getImage_id();
        holder.tvImageId.setText(new StringBuilder("检查编号：").append(TextUtils.isEmpty(image_id) ? "" : image_id));
        //检查时间
        String check_time = patient_info.getCheck_time();
        holder.tvCheckTime.setText(new StringBuilder("检查时间：").append(TextUtils.isEmpty(check_time) ? "" : check_time));
        //检查医院
        String hospital_name = patient_info.getHospital_name();
        holder.tvHospitalName.setText(new StringBuilder("检查医院：").append(TextUtils.isEmpty(hospital_name) ? "" : hospital_name));

        // Set on every call because rows are recycled: v is hidden on the first row only and shown
        // above every later row.
        holder.v.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields through
     * XRayFilmOrderDetailActivityAdapter$ViewHolder_ViewBinding, so each field needs a matching id
     * in the row layout.
     */
    class ViewHolder {
        @BindView(R.id.v)
        View v;
        @BindView(R.id.ll)
        LinearLayout ll;
        //单张价格
        @BindView(R.id.tvCurrentPriceYuan)
        TextView tvCurrentPriceYuan;
        //检查部位
        @BindView(R.id.tvCheckItem)
        TextView tvCheckItem;
        //检查编号
        @BindView(R.id.tvImageId)
        TextView tvImageId;
        //检查时间
        @BindView(R.id.tvCheckTime)
        TextView tvCheckTime;
        //检查医院
        @BindView(R.id.tvHospitalName)
        TextView tvHospitalName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
