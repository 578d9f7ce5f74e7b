/*
 * Looks up each view of an order-detail row by resource id and stores it in the matching field of
 * the adapter's ViewHolder, and unbind clears those fields again. ButterKnife.bind in the holder's
 * constructor reaches this constructor once per holder. The binding can be cleared only once: a
 * second unbind finds target already null and throws.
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

public class XRayFilmOrderDetailActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields this binding fills. unbind sets it to null, which is how a repeat
     * call is detected.
     */
    private XRayFilmOrderDetailActivityAdapter.ViewHolder target;

    @UiThread
    public XRayFilmOrderDetailActivityAdapter$ViewHolder_ViewBinding(XRayFilmOrderDetailActivityAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent, so every id listed here must exist in the
        // row layout. v stays a plain View because the adapter only changes its visibility.
        target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
        // The typed lookup also casts the found view to the given class, so ll must be a
        // LinearLayout and the five text fields must be TextViews in the layout.
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.tvCurrentPriceYuan = Utils.findRequiredViewAsType(source, R.id.tvCurrentPriceYuan, "field 'tvCurrentPriceYuan'", TextView.class);
        target.tvCheckItem = Utils.findRequiredViewAsType(source, R.id.tvCheckItem, "field 'tvCheckItem'", TextView.class);
        target.tvImageId = Utils.findRequiredViewAsType(source, R.id.tvImageId, "field 'tvImageId'", TextView.class);
        target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tvCheckTime, "field 'tvCheckTime'", TextView.class);
        target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tvHospitalName, "field 'tvHospitalName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is copied to a local before the field is nulled, so the holder's fields
        // can still be cleared afterwards.
        XRayFilmOrderDetailActivityAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder no longer refers to the row's views, and the adapter must not
        // touch these fields.
        target.v = null;
        target.ll = null;
        target.tvCurrentPriceYuan = null;
        target.tvCheckItem = null;
        target.tvImageId = null;
        target.tvCheckTime = null;
        target.tvHospitalName = null;
    }
}
