/*
 * Binds the blood glucose detail screen's view fields to views found by resource id inside a root
 * view, and later clears them again. The one-argument constructor uses the activity's window decor
 * view as that root and hands off to the two-argument constructor, which does every lookup.
 * unbind() nulls the same fields and drops the stored activity. So each binder is built once,
 * after the layout holding these ids is set, and unbound at most once; a second unbind throws.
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

public class HealthIndicationBloodGlucoseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null afterwards, which is how unbind() tells that the
   * bindings are already cleared.
   */
  private HealthIndicationBloodGlucoseDetailActivity target;

  @UiThread
  public HealthIndicationBloodGlucoseDetailActivity_ViewBinding(
      HealthIndicationBloodGlucoseDetailActivity target) {
    // The decor view is the root of the activity's whole window, so any id in its content layout
    // can be found under it; if the content view isn't set yet, the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthIndicationBloodGlucoseDetailActivity_ViewBinding(
      HealthIndicationBloodGlucoseDetailActivity target, View source) {
    // Kept so that unbind() later clears the fields of this same activity.
    this.target = target;

    // Each lookup is required: a missing id, or a view not of the given class, makes Butter Knife
    // throw with the quoted field name in its message. So the layout must contain all 27 ids bound
    // here.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvAfterMeal = Utils.findRequiredViewAsType(source, R.id.tv_after_meal, "field 'tvAfterMeal'", TextView.class);
    // Chart labels and arrow icons are bound in pairs from 8 down to 1; each lookup stands alone,
    // so their order has no effect.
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
    // The field llDdetailxplain takes the view with id ll_detail_explain; renaming either side
    // means updating this line and its matching clear in unbind().
    target.llDdetailxplain = Utils.findRequiredViewAsType(source, R.id.ll_detail_explain, "field 'llDdetailxplain'", LinearLayout.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.commonDataChannelLayout = Utils.findRequiredViewAsType(source, R.id.common_data_channel_layout, "field 'commonDataChannelLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthIndicationBloodGlucoseDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that may already have been
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the binder's reference first leaves it holding no activity even if a later step
    // fails.
    this.target = null;

    // Nulling every bound field lets the activity stop referencing its views; code touching these
    // fields after unbind() gets null.
    target.tvDate = null;
    target.tvValue = null;
    target.tvAfterMeal = null;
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
