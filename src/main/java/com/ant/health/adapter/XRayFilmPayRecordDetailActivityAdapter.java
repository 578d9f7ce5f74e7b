/*
 * Fills the item list of one paid record: each XRayFilm becomes a row with an enlarged price and
 * labelled patient_info fields. The caller supplies the list and an optional click listener
 * through setters. getView reuses rows through a ViewHolder stored as the view's tag and puts the
 * position on ll for the shared click listener. Unlike the order detail adapter, it always shows
 * the price and uses the short hospital name.
 */
package com.ant.health.adapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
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
 * 影像支付记录详情界面适配器
 */
public class XRayFilmPayRecordDetailActivityAdapter extends BaseAdapter {

    /**
     * Items to show. null yields a count of zero, so getView is not called while this is null.
     */
    private ArrayList<XRayFilm> datas;

    private View.OnClickListener mOnClickListener;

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
        // Always null, and getItemId returns 0. Handlers use the position tag on ll to find the
        // item.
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
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_x_ray_film_pay_record_detail, null);
            holder = new ViewHolder(convertView);
            // Added once per inflated row. It reads mOnClickListener when clicked, so a listener
            // set later still applies.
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
        // Re-set on every call so a recycled row reports its current position.
        holder.ll.setTag(position);
        XRayFilm xRayFilm = datas.get(position);
        // patient_info has no null check, so every item must carry one.
        XRayFilm patient_info = xRayFilm.getPatient_info();
        //价格
        String price_yuan = datas.get(position).getPrice_yuan();
        // The text is cleared explicitly so a recycled row does not keep the previous item's
        // price.
        if (TextUtils.isEmpty(price_yuan)) {
            holder.tvPriceYuan.setText("");
        } else {
            // The rounded amount gets a RelativeSizeSpan of 1.5 across its whole length.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge from growing.
            SpannableString spannableString = new SpannableString(AppUtil.scale(price_yuan, 2));
            spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // SpannableStringBuilder keeps the span when appending, so only the number is enlarged
            // and "￥" stays at normal size.
            holder.tvPriceYuan.setText(new SpannableStringBuilder("￥").append(spannableString));
        }
        //检查部位
        String check_item = patient_info.getCheck_item();
        // A missing value shows only the label, for example "检查部位：".
        holder.tvCheckItem.setText(new StringBuilder("检查部位：").append(TextUtils.isEmpty(check_item) ? "" : check_item));
        //检查编号
        String image_id = patient_info.getImage_id();
        holder.tvImageId.setText(new StringBuilder("检查编号：").append(TextUtils.isEmpty(image_id) ? "" : image_id));
        //检查时间
        String check_time = patient_info.getCheck_time();
        holder.tvCheckTime.setText(new StringBuilder("检查时间：").append(TextUtils.isEmpty(check_time) ? "" : check_time));
        //检查医院
        String hospital_name_short = patient_info.getHospital_name_short();
        holder.tvHospitalNameShort.setText(new StringBuilder("检查医院：").append(TextUtils.isEmpty(hospital_name_short) ? "" : hospital_name_short));

        // v is hidden on the first row and shown on every later row. Setting it on every call
        // keeps recycled rows correct.
        holder.v.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields through
     * XRayFilmPayRecordDetailActivityAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder {
        @BindView(R.id.v)
        View v;
        @BindView(R.id.ll)
        LinearLayout ll;
        //价格
        @BindView(R.id.tvPriceYuan)
        TextView tvPriceYuan;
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
        @BindView(R.id.tvHospitalNameShort)
        TextView tvHospitalNameShort;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
