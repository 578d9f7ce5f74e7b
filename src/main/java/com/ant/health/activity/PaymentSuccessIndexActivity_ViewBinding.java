/*
 * Binds the views of PaymentSuccessIndexActivity's layout to that activity's fields and later
 * releases them. The constructor looks up each view by id in a source view, defaulting to the
 * decor view, and checks its class. unbind nulls those same fields, and a second call throws.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitor.library.widget.CustomToolBar;
import com.zenvitor.library.widget.NoScrollListView;

public class PaymentSuccessIndexActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the guard against a repeated unbind.
     */
    private PaymentSuccessIndexActivity target;

    @UiThread
    public PaymentSuccessIndexActivity_ViewBinding(PaymentSuccessIndexActivity target) {
        // The activity's content must already be set, because the views are looked up in the decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentSuccessIndexActivity_ViewBinding(PaymentSuccessIndexActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has the wrong class.
        target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
        target.sdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'sdv'", SimpleDraweeView.class);
        target.tvQRCode = Utils.findRequiredViewAsType(source, R.id.tvQRCode, "field 'tvQRCode'", TextView.class);
        target.nslv = Utils.findRequiredViewAsType(source, R.id.nslv, "field 'nslv'", NoScrollListView.class);
        target.tvTollCost = Utils.findRequiredViewAsType(source, R.id.tvTollCost, "field 'tvTollCost'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentSuccessIndexActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared.
        this.target = null;

        target.ctb = null;
        target.sdv = null;
        target.tvQRCode = null;
        target.nslv = null;
        target.tvTollCost = null;
    }
}
