/*
 * Feeds an AdapterView with one row per X-ray film awaiting payment, showing its price and the
 * patient's examination details. setDatas supplies the list and getCount sizes from it. getView
 * inflates or recycles a row, caches a ViewHolder in the row's tag and fills its fields. Clicks on
 * a row's ll container go to whatever listener setOnClickListener last stored, with the row
 * position carried in that view's tag.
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

public class XRayFilmSingleCasePayActivityAdapter extends BaseAdapter {
    private ArrayList<XRayFilm> datas;
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<XRayFilm> datas) {
        // Only the reference is kept, so the caller must notify the adapter to redraw; a null list
        // yields zero rows.
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; the row position travels in view tags instead.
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
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_x_ray_film_single_case_pay, null);
            holder = new ViewHolder(convertView);
            // Attached once per inflated view, it reads mOnClickListener at click time, so a
            // listener set later still takes effect.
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
        // Re-tagged on every bind because a recycled row may now show a different position; the
        // outer listener reads it from the clicked view.
        holder.ll.setTag(position);
        //真实价格
        String current_price_yuan = datas.get(position).getCurrent_price_yuan();
        // An empty price shows blank instead of a bare currency sign; otherwise the value passes
        // through AppUtil.scale with 2 after a yuan sign.
        holder.tvCurrentPriceYuan.setText(TextUtils.isEmpty(current_price_yuan) ? "" : new StringBuilder("￥").append(AppUtil.scale(current_price_yuan, 2)));
        //病人信息
        XRayFilm data = datas.get(position).getPatient_info();
        String check_item = data.getCheck_item();//检查部位
        holder.tvCheckItem.setText(new StringBuilder("检查部位：").append(TextUtils.isEmpty(check_item) ? "" : check_item));
        String image_id = data.getImage_id();//检查编号
        holder.tvImageId.setText(new StringBuilder("检查编号：").append(TextUtils.isEmpty(image_id) ? "" : image_id));
        String check_time = data.getCheck_time();//检查时间
        holder.tvCheckTime.setText(new StringBuilder("检查时间：").append(TextUtils.isEmpty(check_time) ? "" : check_time));
        // Hidden only on the first row and shown on every later one, reset on each bind so
        // recycled rows get the right state.
        holder.v.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.v)
        View v;
        @BindView(R.id.ll)
        LinearLayout ll;

        @BindView(R.id.tvCurrentPriceYuan)
        TextView tvCurrentPriceYuan;//真实价格
        @BindView(R.id.tvCheckItem)
        TextView tvCheckItem;//检查部位
        @BindView(R.id.tvImageId)
        TextView tvImageId;//检查编号
        @BindView(R.id.tvCheckTime)
        TextView tvCheckTime;//检查时间

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
