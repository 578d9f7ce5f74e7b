/*
 * Binds and releases the temperature screen's annotated view fields by resource id. The
 * constructor looks up every view in the given root and assigns it to the matching field. unbind
 * clears all those fields and may run only once per binding.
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

public class HealthIndicationTemperatureActivity_ViewBinding implements Unbinder {
  private HealthIndicationTemperatureActivity target;

  @UiThread
  public HealthIndicationTemperatureActivity_ViewBinding(HealthIndicationTemperatureActivity target) {
    // Uses the activity's window decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthIndicationTemperatureActivity_ViewBinding(HealthIndicationTemperatureActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type, so a layout change that drops a view breaks here at bind time.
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
    HealthIndicationTemperatureActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer refers to its views after unbinding.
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
