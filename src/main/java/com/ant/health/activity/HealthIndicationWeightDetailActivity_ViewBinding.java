/*
 * Looks up the weight detail screen's views by resource id, stores them in the activity's fields,
 * and later clears them. The one-argument constructor takes the window's decor view as the search
 * root and hands off to the two-argument constructor, which fills every field. unbind nulls the
 * same fields and drops the activity reference, so it works once per binding. The activity's
 * layout must already be in place before construction, or the required lookups fail.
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

/**
 * Holds the bound activity between construction and unbind. A null target marks the binding as
 * already released.
 */
public class HealthIndicationWeightDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the two-argument constructor and cleared at the start of unbind, which tests it to
   * reject a second call.
   */
  private HealthIndicationWeightDetailActivity target;

  /**
   * Convenience form for an activity whose content view is set: the decor view is the top of the
   * window's view tree, so every id in the layout can be found beneath it.
   */
  @UiThread
  public HealthIndicationWeightDetailActivity_ViewBinding(HealthIndicationWeightDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view, so the lookups are limited to the views under source.
   */
  @UiThread
  public HealthIndicationWeightDetailActivity_ViewBinding(HealthIndicationWeightDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has the wrong type. The
    // quoted field name only feeds that error message, so a typo in it does not change the
    // binding.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    // The chart rows are bound from 8 down to 1, each text paired with its arrow image. The
    // activity's code decides what the numbering means; this order has no effect at run time.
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
    // The field llDdetailxplain takes the view with id ll_detail_explain. A rename must change
    // both the field and the name in the message string.
    target.llDdetailxplain = Utils.findRequiredViewAsType(source, R.id.ll_detail_explain, "field 'llDdetailxplain'", LinearLayout.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.commonDataChannelLayout = Utils.findRequiredViewAsType(source, R.id.common_data_channel_layout, "field 'commonDataChannelLayout'", LinearLayout.class);
  }

  /**
   * Must be called at most once. A subclass that overrides it must call super so these fields are
   * cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    HealthIndicationWeightDetailActivity target = this.target;
    // A second call finds target null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the null check above rejects any later call.
    this.target = null;

    // Nulling every field drops the activity's hold on its views, so they can be freed once the
    // screen is gone. Any later use of these fields in the activity will hit null.
    target.tvDate = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvBmi = null;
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
