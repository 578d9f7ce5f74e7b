/*
 * Looks up the activity's views by resource id inside a view tree and stores each one in a field
 * of the activity, then clears those same fields on unbind. Either constructor ends in the
 * two-argument one, which keeps the activity in `target` and fills every field. `unbind` uses
 * `target` as its only state: it must follow construction and may run once per instance.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class HealthIndicationTemperatureDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbinding; null means the bindings were already
   * cleared.
   */
  private HealthIndicationTemperatureDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set;
   * otherwise the required lookups below fail.
   */
  @UiThread
  public HealthIndicationTemperatureDetailActivity_ViewBinding(
      HealthIndicationTemperatureDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthIndicationTemperatureDetailActivity_ViewBinding(
      HealthIndicationTemperatureDetailActivity target, View source) {
    // Stored before the lookups so that `unbind` can later reach the same activity.
    this.target = target;

    // Each lookup throws if the id is not found under `source` or the view is not of the given
    // class; the quoted string only names the field in that error.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    // The chart views are bound in pairs from 8 down to 1, each text paired with the arrow icon of
    // the same number.
    target.tvChartText8 = Utils.findRequiredViewAsType(source, R.id.tv_chart_text_8, "field 'tvChartText8'", TextView.class);
    target.ivIndicationIconArrow8 = Utils.findRequiredViewAsType(source, R.id.iv_indication_icon_arrow_8, "field 'ivIndicationIconArrow8'", ImageView.class);
    target.tvChartText7 = Utils.findRequiredViewAsType(source, R.id.tv_chart_text_7, "field 'tvChartText7'", TextView.class);
    target.ivIndicationIconArrow7 = Utils.findRequiredViewAsType(source, R.id.iv_indication_icon_arrow_7, "field 'ivIndicationIconArrow7'", ImageView.class);
    target.tvChartText6 = Utils.findRequiredViewAsType(source, R.id.tv_chart_text_6, "field 'tvChartText6'", TextView.class);
    target.ivIndicationIconArrow6 = Utils.findRequiredViewAsType(source, R.id.iv_indication_icon_arrow_6, "field 'ivIndicationIconArrow6'", ImageView.class);
    target.tvChartText5 = Utils.findRequiredViewAsType(source, R.id.tv_chart_text_5, "field 'tvChartText5'", TextView.class);
    target.ivIndicationIconArrow5 = Utils.findRequiredViewAsType(source, R.id.iv_indication_icon_arrow_5, "field 'ivIndicationIconArrow5'", ImageView.class);
    target.tvChartText4 = Utils.findRequiredViewAsType(source, R.id.tv_chart_text_4, "field 'tvChartText4'", TextView.class);
    target.ivIndicationIconArrow4 = Utils.findRequiredViewAsType(source, R.id.iv_indication_icon_arrow_4, "field 'ivIndicationIconArrow4'", ImageView.class);
    target.tvChartText3 = Utils.findRequiredViewAsType(source, R.id.tv_chart_text_3, "field 'tvChartText3'", TextView.class);
    target.ivIndicationIconArrow3 = Utils.findRequiredViewAsType(source, R.id.iv_indication_icon_arrow_3, "field 'ivIndicationIconArrow3'", ImageView.class);
    target.tvChartText2 = Utils.findRequiredViewAsType(source, R.id.tv_chart_text_2, "field 'tvChartText2'", TextView.class);
    target.ivIndicationIconArrow2 = Utils.findRequiredViewAsType(source, R.id.iv_indication_icon_arrow_2, "field 'ivIndicationIconArrow2'", ImageView.class);
    target.tvChartText1 = Utils.findRequiredViewAsType(source, R.id.tv_chart_text_1, "field 'tvChartText1'", TextView.class);
    target.ivIndicationIconArrow1 = Utils.findRequiredViewAsType(source, R.id.iv_indication_icon_arrow_1, "field 'ivIndicationIconArrow1'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'tvStatusTitle'", TextView.class);
    target.tvStatusContent = Utils.findRequiredViewAsType(source, R.id.tv_status_content, "field 'tvStatusContent'", TextView.class);
    // The field name differs from the id `ll_detail_explain`; the error text quotes the field name
    // as written.
    target.llDdetailxplain = Utils.findRequiredViewAsType(source, R.id.ll_detail_explain, "field 'llDdetailxplain'", LinearLayout.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    // This is the last lookup; if any earlier one throws, the activity is left with only some
    // fields set.
    target.commonDataChannelLayout = Utils.findRequiredViewAsType(source, R.id.common_data_channel_layout, "field 'commonDataChannelLayout'", LinearLayout.class);
  }

  /**
   * Subclasses overriding this must call it, since it alone clears the fields listed here.
   */
  @Override
  @CallSuper
  public void unbind() {
    HealthIndicationTemperatureDetailActivity target = this.target;
    // A second call, or a call after clearing, lands here and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated call is always caught by the check above, even though the
    // fields are nulled afterwards.
    this.target = null;

    // Nulling drops the activity's references to the views; code that reads these fields after
    // unbinding sees null.
    target.tvDate = null;
    target.tvValue = null;
    target.tvChartText8 = null;
    target.ivIndicationIconArrow8 = null;
    target.tvChartText7 = null;
    target.ivIndicationIconArrow7 = null;
    target.tvChartText6 = null;
    target.ivIndicationIconArrow6 = null;
    target.tvChartText5 = null;
    target.ivIndicationIconArrow5 = null;
    target.tvChartText4 = null;
    target.ivIndicationIconArrow4 = null;
    target.tvChartText3 = null;
    target.ivIndicationIconArrow3 = null;
    target.tvChartText2 = null;
    target.ivIndicationIconArrow2 = null;
    target.tvChartText1 = null;
    target.ivIndicationIconArrow1 = null;
    target.ivStatus = null;
    target.tvStatusTitle = null;
    target.tvStatusContent = null;
    target.llDdetailxplain = null;
    target.llEdit = null;
    target.llDelete = null;
    target.llShare = null;
    target.commonDataChannelLayout = null;
  }
}
