/*
 * Binds cloud film bills to rows of bill code, patient name, film count, status and price paid.
 * Each row's ll forwards taps to the adapter's listener and carries its position, so the listener
 * fetches the bill with getItem. The patient name comes from the first film of the bill and the
 * count from the number of films. The status also sets the row's selected state for styling.
 */
package com.ant.health.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.XRayFilm;
import com.ant.health.entity.XRayFilmPay;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

/**
 * Cloud film bills, in the same row as the pay record list. A tap goes on to the listener with
 * ll, whose tag is the row position.
 */
public class XRayFilmIndexOrderFragmentAdapter extends BaseAdapter {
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
    public XRayFilmPay getItem(int position) {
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
            convertView = View.inflate(parent.getContext(), R.layout.item_adapter_x_ray_film_pay_record_activity, null);
            vh = new ViewHolder();
            vh.ll = convertView.findViewById(R.id.ll);
            vh.tvBillCode = (TextView) convertView.findViewById(R.id.tvBillCode);
            vh.tvPatientName = (TextView) convertView.findViewById(R.id.tvPatientName);
            vh.tvBillItems = (TextView) convertView.findViewById(R.id.tvBillItems);
            vh.tvBillStatus = (TextView) convertView.findViewById(R.id.tvBillStatus);
            vh.tvBillCurrentPrice = (TextView) convertView.findViewById(R.id.tvBillCurrentPrice);
            // Reads mOnClickListener when tapped, so the listener may be set after rows are
            // created.
            vh.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            });
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Rewritten on every bind because a recycled row would otherwise report its previous
        // position.
        vh.ll.setTag(position);
        XRayFilmPay data = datas.get(position);
        String bill_code = data.getBill_code();
        vh.tvBillCode.setText(new StringBuilder("订单单号：").append(TextUtils.isEmpty(bill_code) ? "" : bill_code));
        // The patient is the one of the first film; a bill without films shows no name.
        ArrayList<XRayFilm> bill_items = data.getBill_items();
        int size = bill_items == null ? 0 : bill_items.size();
        // size is checked first, so get(0) is never reached on a null or empty list. A first film
        // without patient info also gives a blank name.
        vh.tvPatientName.setText(size == 0 || bill_items.get(0).getPatient_info() == null ? "" : bill_items.get(0).getPatient_info().getPatient_name());
        // Shows the film count: three films give "共3例影像" and a null list gives "共0例影像".
        vh.tvBillItems.setText(new StringBuilder("共").append(size).append("例影像"));
        String bill_status = data.getBill_status();
        vh.tvBillStatus.setText(new StringBuilder("（").append(TextUtils.isEmpty(bill_status) ? "" : bill_status).append("）"));
        // Only the exact status "完成" marks the view selected, which lets a selector style finished
        // bills. Any other status, or null, clears the flag, so recycled rows reset.
        vh.tvBillStatus.setSelected("完成".equals(bill_status));
        String price = data.getBill_current_price_yuan();
        // An empty or null price leaves only the label; otherwise the price string goes through
        // AppUtil.scale with 2 before it is shown.
        vh.tvBillCurrentPrice.setText(new StringBuilder("实付款：").append(TextUtils.isEmpty(price) ? "" : AppUtil.scale(price, 2)));
        return convertView;
    }

    class ViewHolder {
        View ll;
        TextView tvBillCode;
        TextView tvPatientName;
        TextView tvBillItems;
        TextView tvBillStatus;
        TextView tvBillCurrentPrice;
    }
}
