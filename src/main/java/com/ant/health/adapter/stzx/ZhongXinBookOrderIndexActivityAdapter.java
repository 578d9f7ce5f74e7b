package com.ant.health.adapter.stzx;

import android.text.TextUtils;

import com.ant.health.adapter.BookOrderListAdapter;
import com.ant.health.entity.OrderOfZhongXin;

/**
 * Booking orders in the chosen period. A tap goes on to the listener with ll, whose tag is the row
 * position.
 */
public class ZhongXinBookOrderIndexActivityAdapter extends BookOrderListAdapter<OrderOfZhongXin> {

    @Override
    protected CharSequence department(OrderOfZhongXin data) {
        return new StringBuilder(TextUtils.isEmpty(data.getDepartment()) ? "" : data.getDepartment()).append(" ").append(TextUtils.isEmpty(data.getDoctor_name()) ? "" : data.getDoctor_name());
    }

    @Override
    protected CharSequence patient(OrderOfZhongXin data) {
        return TextUtils.isEmpty(data.getPatient_name()) ? "" : data.getPatient_name();
    }

    @Override
    protected CharSequence time(OrderOfZhongXin data) {
        return TextUtils.isEmpty(data.getAdvice_time()) ? "" : data.getAdvice_time();
    }

    @Override
    protected CharSequence status(OrderOfZhongXin data) {
        return data.getBill_status();
    }
}
