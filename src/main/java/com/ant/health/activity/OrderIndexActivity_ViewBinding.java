/*
 * Binds the views of OrderIndexActivity's layout to that activity's fields and later clears them.
 * The constructor looks up each view by id in a source view, which defaults to the window's decor
 * view, and stores it in the matching field. unbind then nulls every field and drops the target,
 * and it may run only once per binding.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;

public class OrderIndexActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound flag, because unbind sets it to null.
     */
    private OrderIndexActivity target;

    @UiThread
    public OrderIndexActivity_ViewBinding(OrderIndexActivity target) {
        // The decor view only holds the layout after setContentView, so this must be constructed
        // after the content is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderIndexActivity_ViewBinding(OrderIndexActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has the wrong class, and
        // the quoted field name appears in that error.
        target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
        target.tvUnPaid = Utils.findRequiredViewAsType(source, R.id.tvUnPaid, "field 'tvUnPaid'", TextView.class);
        // The underline views are kept as plain View, so no cast is requested.
        target.vUnPaid = Utils.findRequiredView(source, R.id.vUnPaid, "field 'vUnPaid'");
        target.tvPaid = Utils.findRequiredViewAsType(source, R.id.tvPaid, "field 'tvPaid'", TextView.class);
        target.vPaid = Utils.findRequiredView(source, R.id.vPaid, "field 'vPaid'");
        target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tvRefund, "field 'tvRefund'", TextView.class);
        target.vRefund = Utils.findRequiredView(source, R.id.vRefund, "field 'vRefund'");
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderIndexActivity target = this.target;
        // A second unbind fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctb = null;
        target.tvUnPaid = null;
        target.vUnPaid = null;
        target.tvPaid = null;
        target.vPaid = null;
        target.tvRefund = null;
        target.vRefund = null;
        target.vp = null;
    }
}
