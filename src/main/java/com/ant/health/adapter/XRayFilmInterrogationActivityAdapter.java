/*
 * Supplies rows for a pre-consultation list of imaging records. Each row shows check part, image
 * number and check time, taken from the record's nested patient info. One record can be marked:
 * select holds an image id, and the row whose id matches it shows its left icon selected. Three
 * areas of each row forward clicks to one outside listener, with the row position in the clicked
 * view's tag.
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

/**
 * 预问诊
 */
public class XRayFilmInterrogationActivityAdapter extends BaseAdapter {
    private ArrayList<XRayFilm> datas;
    private View.OnClickListener mOnClickListener;
    /**
     * Compared with each row's image id. A null or unmatched value leaves every row unselected,
     * and changing it does not redraw the list by itself.
     */
    private String select;

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public void setDatas(ArrayList<XRayFilm> datas) {
        this.datas = datas;
    }

    public XRayFilmInterrogationActivityAdapter() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_x_ray_film_interrogation, null);
            vh = new ViewHolder(convertView);
            //大左段区域
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            };
            // One listener instance serves all three click areas. The caller tells them apart by
            // the clicked view and reads the position from its tag.
            vh.llBig.setOnClickListener(onClickListener);
            //小左段区域
            vh.llSmall.setOnClickListener(onClickListener);
            //右段区域
            vh.ivRight.setOnClickListener(onClickListener);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // All three tags are rewritten on each bind, because a recycled row would otherwise report
        // its previous position.
        vh.llBig.setTag(position);
        vh.llSmall.setTag(position);
        vh.ivRight.setTag(position);
        XRayFilm xRayFilm = datas.get(position).getPatient_info();
        // A record without patient info falls back to an empty XRayFilm, so the three labels still
        // show with blank values.
        if (xRayFilm == null) xRayFilm = new XRayFilm();

        String checkItem = xRayFilm.getCheck_item();
        vh.tvCheckItem.setText("检查部位：" + (TextUtils.isEmpty(checkItem) ? "" : checkItem));
        String imageId = xRayFilm.getImage_id();
        vh.tvImageId.setText("检查编号：" + (TextUtils.isEmpty(imageId) ? "" : imageId));
        String checkTime = xRayFilm.getCheck_time();
        vh.tvCheckTime.setText("检查时间：" + (TextUtils.isEmpty(checkTime) ? "" : checkTime));
        // Hides the divider on the first row only.
        vh.v.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // An empty image id never counts as selected. For example, a row with image id "A12" is
        // selected only when select is also "A12".
        vh.ivLeft.setSelected(TextUtils.isEmpty(imageId) ? false : imageId.equals(select) ? true : false);
        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.v)
        View v;
        @BindView(R.id.ivLeft)
        ImageView ivLeft;
        @BindView(R.id.ivRight)
        ImageView ivRight;
        @BindView(R.id.tvCheckItem)
        TextView tvCheckItem;
        @BindView(R.id.tvImageId)
        TextView tvImageId;
        @BindView(R.id.tvCheckTime)
        TextView tvCheckTime;
        @BindView(R.id.llBig)
        LinearLayout llBig;
        @BindView(R.id.llSmall)
        LinearLayout llSmall;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
