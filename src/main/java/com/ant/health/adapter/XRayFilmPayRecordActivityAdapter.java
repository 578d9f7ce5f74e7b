/*
 * Fills a list of payment records, one row per XRayFilmPay. Each row shows the bill code, the
 * patient name taken from the bill's first item, the number of items, the status and the amount
 * paid. As in the other adapters, a ViewHolder stored as the convert view's tag is reused. The
 * row's position is stored as the tag of ll, so the single listener set through setOnClickListener
 * can tell which bill was tapped.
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
import com.ant.health.entity.XRayFilmPay;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

/**
 * 影像订单支付记录界面适配器
 */
public class XRayFilmPayRecordActivityAdapter extends BaseAdapter {

    /**
     * Bills to show. null counts as zero rows in getCount.
     */
    private ArrayList<XRayFilmPay> datas;

    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<XRayFilmPay> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, and getItemId always returns 0, so a click handler finds the bill through
        // the position tag on ll.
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
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_adapter_x_ray_film_pay_record_activity, null);
            holder = new ViewHolder(convertView);
            // Attached once per inflated row. It reads mOnClickListener at click time, so setting
            // the listener after rows exist still works.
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
        // Refreshed on every call because a recycled row may have held another position.
        holder.ll.setTag(position);
        final XRayFilmPay xRayFilmPay = datas.get(position);
        //订单单号
        String bill_code = xRayFilmPay.getBill_code();
        holder.tvBillCode.setText(new StringBuilder("订单单号：").append(TextUtils.isEmpty(bill_code) ? "" : bill_code));
        // bill_items must be non-null with at least one element, because get(0) supplies the one
        // patient name shown for the whole bill.
        ArrayList<XRayFilm> bill_items = xRayFilmPay.getBill_items();
        //患者姓名
        String patient_name = bill_items.get(0).getPatient_info().getPatient_name();
        // Unlike the other fields, no empty check is made here. A null name is passed to setText
        // as it is.
        holder.tvPatientName.setText(patient_name);
        //一共几例影像
        int size = xRayFilmPay.getBill_items().size();
        // Counts the items again from the bill. For example, three items show "共3例影像".
        holder.tvBillItems.setText(new StringBuilder("共").append(String.valueOf(size)).append("例影像"));
        //状态
        String bill_status = xRayFilmPay.getBill_status();
        // The status is wrapped in full-width brackets: "完成" gives "（完成）", and null or empty gives
        // "（）".
        holder.tvBillStatus.setText(new StringBuilder("（").append(TextUtils.isEmpty(bill_status) ? "" : bill_status).append("）"));
        // Only the exact text "完成" selects the view. Any other value clears the selection, which
        // resets recycled rows.
        holder.tvBillStatus.setSelected("完成".equals(bill_status));
        //金额
        String bill_current_price = xRayFilmPay.getBill_current_price_yuan();
        // A null or empty price leaves just "实付款：". Otherwise the amount is rounded by
        // AppUtil.scale(…, 2).
        holder.tvBillCurrentPrice.setText(new StringBuilder("实付款：").append(TextUtils.isEmpty(bill_current_price) ? "" : AppUtil.scale(bill_current_price, 2)));
        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields through
     * XRayFilmPayRecordActivityAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder {
        @BindView(R.id.ll)
        LinearLayout ll;
        //单号
        @BindView(R.id.tvBillCode)
        TextView tvBillCode;
        //订单中第一条的患者姓名
        @BindView(R.id.tvPatientName)
        TextView tvPatientName;
        //共几例影像
        @BindView(R.id.tvBillItems)
        TextView tvBillItems;
        //状态
        @BindView(R.id.tvBillStatus)
        TextView tvBillStatus;
        //实付款
        @BindView(R.id.tvBillCurrentPrice)
        TextView tvBillCurrentPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
