/*
 * Binds the views of the blood-pressure detail screen to the activity's fields and later releases
 * them. A constructor looks up each view by resource id under a root view and stores it, cast to
 * its widget type, in the matching activity field. unbind then sets every one of those fields back
 * to null and drops the held activity. The binding object keeps its reference to the activity only
 * between the two, so unbind succeeds once after construction and throws on any later call.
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

public class HealthIndicationBloodPressDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private HealthIndicationBloodPressDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the required lookups below find nothing and throw.
   */
  @UiThread
  public HealthIndicationBloodPressDetailActivity_ViewBinding(HealthIndicationBloodPressDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthIndicationBloodPressDetailActivity_ViewBinding(HealthIndicationBloodPressDetailActivity target,
      View source) {
    // Stored before the lookups so unbind can reach the same activity later.
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // and the quoted field name only labels that error. No field here is optional, so a layout
    // without one of these ids fails at binding time rather than on first use.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvSbp = Utils.findRequiredViewAsType(source, R.id.tv_sbp, "field 'tvSbp'", TextView.class);
    target.tvDbp = Utils.findRequiredViewAsType(source, R.id.tv_dbp, "field 'tvDbp'", TextView.class);
    target.tvPulse = Utils.findRequiredViewAsType(source, R.id.tv_pulse, "field 'tvPulse'", TextView.class);
    // Chart labels and arrow icons are bound in pairs from 8 down to 1, and the number in each
    // field name matches the number in its id.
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
    // The field name is spelled differently from its id, ll_detail_explain; the id alone decides
    // which view is found.
    target.llDdetailxplain = Utils.findRequiredViewAsType(source, R.id.ll_detail_explain, "field 'llDdetailxplain'", LinearLayout.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.commonDataChannelLayout = Utils.findRequiredViewAsType(source, R.id.common_data_channel_layout, "field 'commonDataChannelLayout'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it, as the CallSuper mark requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    HealthIndicationBloodPressDetailActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding object drops its reference to the activity and any
    // later unbind hits the check above.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity no longer holds
    // these views; the two sets of fields must stay in step when views are added or removed.
    target.tvDate = null;
    target.tvSbp = null;
    target.tvDbp = null;
    target.tvPulse = null;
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
