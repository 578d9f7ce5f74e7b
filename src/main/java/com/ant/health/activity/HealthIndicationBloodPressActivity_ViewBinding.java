/*
 * Fills the activity's view fields by looking up each id under a source view, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as the
 * source, so it must run after setContentView, as onCreate does through ButterKnife.bind.
 * findRequiredViewAsType throws when an id is missing or has another view type, so a layout
 * without any of these views fails at bind time rather than at first use.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;
import com.zenvitor.library.widget.NoScrollListView;
import com.github.mikephil.charting.charts.LineChart;

public class HealthIndicationBloodPressActivity_ViewBinding implements Unbinder {
    private HealthIndicationBloodPressActivity target;

    @UiThread
    public HealthIndicationBloodPressActivity_ViewBinding(HealthIndicationBloodPressActivity target) {
        // Searches the whole window, which holds the content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthIndicationBloodPressActivity_ViewBinding(HealthIndicationBloodPressActivity target, View source) {
        this.target = target;

        // The quoted field name only goes into the error message when the lookup fails.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
        target.llBottomAdd = Utils.findRequiredViewAsType(source, R.id.ll_bottom_add, "field 'llBottomAdd'", LinearLayout.class);
        target.llBottomAll = Utils.findRequiredViewAsType(source, R.id.ll_bottom_all, "field 'llBottomAll'", LinearLayout.class);
        target.llBottomShare = Utils.findRequiredViewAsType(source, R.id.ll_bottom_share, "field 'llBottomShare'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.lcChart = Utils.findRequiredViewAsType(source, R.id.lc_chart, "field 'lcChart'", LineChart.class);
        target.ivSeekSub = Utils.findRequiredViewAsType(source, R.id.iv_seek_sub, "field 'ivSeekSub'", ImageView.class);
        target.sbScalex = Utils.findRequiredViewAsType(source, R.id.sb_scalex, "field 'sbScalex'", SeekBar.class);
        target.ivSeekAdd = Utils.findRequiredViewAsType(source, R.id.iv_seek_add, "field 'ivSeekAdd'", ImageView.class);
        target.llSeek = Utils.findRequiredViewAsType(source, R.id.ll_seek, "field 'llSeek'", LinearLayout.class);
        target.nslvData = Utils.findRequiredViewAsType(source, R.id.nslv_data, "field 'nslvData'", NoScrollListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthIndicationBloodPressActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is reset to null, so any use of these views after unbind fails with a
        // NullPointerException.
        target.toolbar = null;
        target.llBottomAdd = null;
        target.llBottomAll = null;
        target.llBottomShare = null;
        target.llBottom = null;
        target.lcChart = null;
        target.ivSeekSub = null;
        target.sbScalex = null;
        target.ivSeekAdd = null;
        target.llSeek = null;
        target.nslvData = null;
    }
}
