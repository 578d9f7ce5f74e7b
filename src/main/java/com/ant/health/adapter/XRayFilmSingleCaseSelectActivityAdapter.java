/*
 * Feeds an AdapterView with one selectable row per X-ray film, showing price, examination details,
 * whether the film is chosen and whether it was already bought. setDatas holds the list, getCount
 * sizes from it, and getView inflates or recycles each row, binding values through a cached
 * ViewHolder. Four views per row share one click forwarder to the listener from
 * setOnClickListener. Each of them is tagged with the row position, so the receiver gets both the
 * row and the tapped view.
 */
package com.ant.health.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.XRayFilm;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class XRayFilmSingleCaseSelectActivityAdapter extends BaseAdapter {
    private ArrayList<XRayFilm> datas;
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<XRayFilm> datas) {
        // Only the reference is kept, so edits to the caller's list show after the adapter is
        // notified; null means no rows.
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_x_ray_film_single_case_select, null);
            holder = new ViewHolder(convertView);
            // One forwarder per inflated row, reading mOnClickListener on each click so a later
            // setOnClickListener still applies.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            };
            holder.llBig.setOnClickListener(onClickListener);
            holder.llSmall.setOnClickListener(onClickListener);
            holder.ivLeft.setOnClickListener(onClickListener);
            holder.ivRight.setOnClickListener(onClickListener);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Tags are refreshed on every bind since recycled rows change position; a stale tag would
        // route a tap to the wrong film.
        holder.llBig.setTag(position);
        holder.llSmall.setTag(position);
        holder.ivLeft.setTag(position);
        holder.ivRight.setTag(position);
        XRayFilm data = datas.get(position);
        //真实价格
        String current_price_yuan = data.getCurrent_price_yuan();
        // Blank when there is no price, otherwise a yuan sign followed by the value passed through
        // AppUtil.scale with 2.
        holder.tvCurrentPriceYuan.setText(TextUtils.isEmpty(current_price_yuan) ? "" : new StringBuilder("￥").append(AppUtil.scale(current_price_yuan, 2)));
        //病人信息
        XRayFilm patientinfo = data.getPatient_info();
        String check_item = patientinfo.getCheck_item();//检查部位
        holder.tvCheckItem.setText(new StringBuilder("检查部位：").append(TextUtils.isEmpty(check_item) ? "" : check_item));
        String image_id = patientinfo.getImage_id();//检查编号
        holder.tvImageId.setText(new StringBuilder("检查编号：").append(TextUtils.isEmpty(image_id) ? "" : image_id));
        String check_time = patientinfo.getCheck_time();//检查时间
        holder.tvCheckTime.setText(new StringBuilder("检查时间：").append(TextUtils.isEmpty(check_time) ? "" : check_time));
        // Hidden only on the first row and shown on every later one.
        holder.v.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // Selection state mirrors the film's isSelect flag and is set on every bind so a recycled
        // row never keeps another film's state.
        holder.ivLeft.setSelected(data.isSelect());
        // A disabled view does not deliver clicks, so for purchased films ivLeft stops forwarding
        // taps while llBig, llSmall and ivRight still do.
        holder.ivLeft.setEnabled(!data.isPurchased());
        holder.ivPurchased.setSelected(data.isPurchased());
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.v)
        View v;
        @BindView(R.id.llBig)
        LinearLayout llBig;
        @BindView(R.id.ivLeft)
        ImageView ivLeft;
        @BindView(R.id.ivRight)
        ImageView ivRight;
        @BindView(R.id.llSmall)
        LinearLayout llSmall;

        @BindView(R.id.tvCurrentPriceYuan)
        TextView tvCurrentPriceYuan;//真实价格
        @BindView(R.id.tvCheckItem)
        TextView tvCheckItem;//检查部位
        @BindView(R.id.tvImageId)
        TextView tvImageId;//检查编号
        @BindView(R.id.tvCheckTime)
        TextView tvCheckTime;//检查时间
        @BindView(R.id.ivPurchased)
        ImageView ivPurchased;//是否购买过

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
