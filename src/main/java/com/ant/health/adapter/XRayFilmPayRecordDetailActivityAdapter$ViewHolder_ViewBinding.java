/*
 * Looks up each view of a pay-record detail row by resource id and stores it in the adapter's
 * ViewHolder, and unbind clears those fields again. The holder's constructor reaches this
 * constructor through ButterKnife.bind. A second unbind throws because target is already null.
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

public class XRayFilmPayRecordDetailActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It is nulled by unbind so a repeated unbind can be detected.
     */
    private XRayFilmPayRecordDetailActivityAdapter.ViewHolder target;

    @UiThread
    public XRayFilmPayRecordDetailActivityAdapter$ViewHolder_ViewBinding(XRayFilmPayRecordDetailActivityAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent from the row layout. v stays untyped
        // because the adapter only toggles its visibility.
        target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
        // Typed lookups also cast to the given class, so ll must be a LinearLayout and the price,
        // item, id, time and short hospital name views must be TextViews.
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.tvPriceYuan = Utils.findRequiredViewAsType(source, R.id.tvPriceYuan, "field 'tvPriceYuan'", TextView.class);
        target.tvCheckItem = Utils.findRequiredViewAsType(source, R.id.tvCheckItem, "field 'tvCheckItem'", TextView.class);
        target.tvImageId = Utils.findRequiredViewAsType(source, R.id.tvImageId, "field 'tvImageId'", TextView.class);
        target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tvCheckTime, "field 'tvCheckTime'", TextView.class);
        target.tvHospitalNameShort = Utils.findRequiredViewAsType(source, R.id.tvHospitalNameShort, "field 'tvHospitalNameShort'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is copied before the field is cleared, so the holder's fields can still be
        // reset afterwards.
        XRayFilmPayRecordDetailActivityAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every view reference held by the holder. The holder must not be used for
        // display after this.
        target.v = null;
        target.ll = null;
        target.tvPriceYuan = null;
        target.tvCheckItem = null;
        target.tvImageId = null;
        target.tvCheckTime = null;
        target.tvHospitalNameShort = null;
    }
}
