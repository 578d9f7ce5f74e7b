/*
 * Backs a list of refund orders built from OrderInfo entries, showing the department, doctor,
 * outpatient record time and the toll cost run through AppUtil.scale with 2. getView reuses rows
 * through a ViewHolder stored in each row's tag. Taps on a row's container reach the listener
 * given to setOnClickListener. The container's tag holds the row position, which the listener can
 * use with getItem.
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
import com.ant.health.entity.OrderInfo;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class OrderIndexRefundFragmentAdapter extends BaseAdapter {
    /**
     * Kept by reference, not copied; null is counted as zero rows.
     */
    private ArrayList<OrderInfo> datas;
    /**
     * Read at click time by the wrapper in getView, so it may be set or changed after rows exist,
     * and null simply ignores taps.
     */
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public void setDatas(ArrayList<OrderInfo> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public OrderInfo getItem(int i) {
        // Throws when datas is null or i is not below getCount.
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it is stable only while the list order is unchanged.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder mVH = null;

        if (view == null) {
            view = View.inflate(AppUtil.getContext(), R.layout.item_fragment_order_index_refund, null);
            mVH = new ViewHolder(view);
            // The indirection means rows inflated before setOnClickListener still forward taps
            // once a listener is set.
            mVH.itemOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            });
            view.setTag(mVH);
        } else {
            mVH = (ViewHolder) view.getTag();
        }

        // Updated on every bind, since a recycled container would otherwise carry the position of
        // its previous row.
        mVH.itemOrder.setTag(i);
        OrderInfo orderInfo = datas.get(i);
        mVH.tvDepartmentName.setText(orderInfo.getDepartment_name());
        mVH.tvDoctorName.setText(orderInfo.getDoctor_name());
        mVH.tvOutpatientRecordTime.setText(orderInfo.getOutpatient_record_time());
        // Shows whatever AppUtil.scale returns for the toll cost with 2 as its second argument.
        mVH.tvTollCost.setText(AppUtil.scale(orderInfo.getToll_cost(), 2));
        return view;
    }

    class ViewHolder {
        @BindView(R.id.tvDepartmentName)
        TextView tvDepartmentName;
        @BindView(R.id.tvDoctorName)
        TextView tvDoctorName;
        @BindView(R.id.tvOutpatientRecordTime)
        TextView tvOutpatientRecordTime;
        @BindView(R.id.tvTollCost)
        TextView tvTollCost;
        @BindView(R.id.itemOrder)
        LinearLayout itemOrder;

        ViewHolder(View v) {
            // Fills the five annotated fields from v; the Unbinder it returns is discarded.
            ButterKnife.bind(this, v);
        }
    }
}
