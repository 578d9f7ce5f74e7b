/*
 * Supplies rows for a list of imaging records showing check part, image number and check time. A
 * share flag switches every row between an arrow icon and a radio icon. The radio's selected state
 * mirrors the record's own select flag. A click anywhere on a row goes to one outside listener,
 * with the position in the row's tag.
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
 * 影像列表
 */
public class XRayFilmListFragmentAdapter extends BaseAdapter {
    private ArrayList<XRayFilm> datas;
    private View.OnClickListener mOnClickListener;
    /**
     * Read on every bind, so rows switch mode only when the list binds them again.
     */
    private boolean share;

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public void setDatas(ArrayList<XRayFilm> datas) {
        this.datas = datas;
    }

    public XRayFilmListFragmentAdapter() {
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
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_fragment_x_ray_film_list, null);
            vh = new ViewHolder(convertView);
            //大区域
            vh.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mOnClickListener is read at click time, so it may be set or replaced after
                    // rows exist.
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            });

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Rewritten on each bind, because recycled rows would otherwise carry the old position.
        vh.ll.setTag(position);
        // The labels are read from the record itself, not from nested patient info as in the
        // pre-consultation adapter.
        XRayFilm xRayFilm = datas.get(position);

        String checkItem = xRayFilm.getCheck_item();
        vh.tvCheckItem.setText("检查部位：" + (TextUtils.isEmpty(checkItem) ? "" : checkItem));
        String imageId = xRayFilm.getImage_id();
        vh.tvImageId.setText("检查编号：" + (TextUtils.isEmpty(imageId) ? "" : imageId));
        String checkTime = xRayFilm.getCheck_time();
        vh.tvCheckTime.setText("检查时间：" + (TextUtils.isEmpty(checkTime) ? "" : checkTime));
        vh.v.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // Both icons are set in each branch, because a recycled row may come from the other mode.
        if (share) {
            vh.ivRight.setVisibility(View.GONE);
            vh.ivRadio.setVisibility(View.VISIBLE);
            // Selection is stored on each record, so several rows can show as selected at once.
            vh.ivRadio.setSelected(xRayFilm.isSelect());
        } else {
            vh.ivRight.setVisibility(View.VISIBLE);
            vh.ivRadio.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * The binding class for this holder fills these fields from an inflated row that contains all
     * seven ids.
     */
    class ViewHolder {
        @BindView(R.id.v)
        View v;
        @BindView(R.id.ivRadio)
        ImageView ivRadio;
        @BindView(R.id.tvCheckItem)
        TextView tvCheckItem;
        @BindView(R.id.tvImageId)
        TextView tvImageId;
        @BindView(R.id.tvCheckTime)
        TextView tvCheckTime;
        @BindView(R.id.ivRight)
        ImageView ivRight;
        @BindView(R.id.ll)
        LinearLayout ll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
