/*
 * Supplies the text of a booking order row to BookOrderListAdapter through four overridden hooks:
 * department with doctor, patient name, time range and status.
 */
package com.ant.health.adapter.stufy;

import android.text.TextUtils;

import com.ant.health.adapter.BookOrderListAdapter;
import com.ant.health.entity.OrderOfFuYi;

/**
 * Booking orders in the chosen period. A tap goes on to the listener with ll, whose tag is the row
 * position.
 */
public class FuYiBookOrderIndexActivityAdapter extends BookOrderListAdapter<OrderOfFuYi> {

    @Override
    protected CharSequence department(OrderOfFuYi data) {
        // Null names become empty, so department D with no doctor gives "D " with a trailing
        // space.
        return new StringBuilder(TextUtils.isEmpty(data.getDepartmentName()) ? "" : data.getDepartmentName()).append(" ").append(TextUtils.isEmpty(data.getDoctorName()) ? "" : data.getDoctorName());
    }

    @Override
    protected CharSequence patient(OrderOfFuYi data) {
        return TextUtils.isEmpty(data.getPatientUserName()) ? "" : data.getPatientUserName();
    }

    @Override
    protected CharSequence time(OrderOfFuYi data) {
        // The end is added with a dash only when present: begin B and end E give "B-E", and no end
        // gives "B".
        return new StringBuilder(TextUtils.isEmpty(data.getBeginDateTime()) ? "" : data.getBeginDateTime()).append(TextUtils.isEmpty(data.getEndDateTime()) ? "" : "-" + data.getEndDateTime());
    }

    @Override
    protected CharSequence status(OrderOfFuYi data) {
        // Passed on unchanged, so a null status reaches the base class as null.
        return data.getStatus();
    }
}
