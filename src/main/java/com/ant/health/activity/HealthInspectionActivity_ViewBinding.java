/*
 * Binds the ten annotated view fields of HealthInspectionActivity to views found by id in a view
 * tree, and sets them back to null on unbind. The one-argument constructor uses the activity
 * window's decor view as that tree, and findRequiredViewAsType fails with a message naming the
 * field when a view is missing or has the wrong type.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;
import com.zenvitor.library.widget.NoScrollListView;
import com.github.mikephil.charting.charts.LineChart;

public class HealthInspectionActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, so a null value marks the binding as released.
     */
    private HealthInspectionActivity target;

    @UiThread
    public HealthInspectionActivity_ViewBinding(HealthInspectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthInspectionActivity_ViewBinding(HealthInspectionActivity target, View source) {
        this.target = target;

        target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
        target.lc = Utils.findRequiredViewAsType(source, R.id.lc, "field 'lc'", LineChart.class);
        target.ivSub = Utils.findRequiredViewAsType(source, R.id.ivSub, "field 'ivSub'", ImageView.class);
        target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", SeekBar.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.nslv = Utils.findRequiredViewAsType(source, R.id.nslv, "field 'nslv'", NoScrollListView.class);
        target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tvFocus, "field 'tvFocus'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
        target.llModify = Utils.findRequiredViewAsType(source, R.id.llModify, "field 'llModify'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthInspectionActivity target = this.target;
        // A second unbind throws rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field, so the activity no longer holds any of its views.
        target.ctb = null;
        target.lc = null;
        target.ivSub = null;
        target.sb = null;
        target.ivAdd = null;
        target.ll = null;
        target.nslv = null;
        target.tvFocus = null;
        target.tvShare = null;
        target.llModify = null;
    }
}
