/*
 * Looks up each view of a payment-record row by resource id and stores it in the matching field of
 * the adapter's ViewHolder, and unbind clears those fields again. The holder's constructor reaches
 * this constructor through ButterKnife.bind. unbind may run only once: the second call finds
 * target null and throws.
 */
package com.ant.health.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class XRayFilmPayRecordActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. unbind nulls it, which is how a repeat call is detected.
     */
    private XRayFilmPayRecordActivityAdapter.ViewHolder target;

    @UiThread
    public XRayFilmPayRecordActivityAdapter$ViewHolder_ViewBinding(XRayFilmPayRecordActivityAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each typed lookup throws if the id is missing or the view is not of the given class, so
        // the row layout must contain all six views with these types.
        target.tvBillCode = Utils.findRequiredViewAsType(source, R.id.tvBillCode, "field 'tvBillCode'", TextView.class);
        target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tvPatientName, "field 'tvPatientName'", TextView.class);
        target.tvBillItems = Utils.findRequiredViewAsType(source, R.id.tvBillItems, "field 'tvBillItems'", TextView.class);
        target.tvBillStatus = Utils.findRequiredViewAsType(source, R.id.tvBillStatus, "field 'tvBillStatus'", TextView.class);
        target.tvBillCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tvBillCurrentPrice, "field 'tvBillCurrentPrice'", TextView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is kept in a local before the field is nulled, so the holder's fields can
        // still be reset below.
        XRayFilmPayRecordActivityAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the holder's references to the row's views, so the adapter must not use them
        // afterwards.
        target.tvBillCode = null;
        target.tvPatientName = null;
        target.tvBillItems = null;
        target.tvBillStatus = null;
        target.tvBillCurrentPrice = null;
        target.ll = null;
    }
}
