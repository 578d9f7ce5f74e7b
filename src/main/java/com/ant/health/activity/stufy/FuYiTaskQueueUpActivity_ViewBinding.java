/*
 * Binds each annotated view field of the activity to the view with the matching id, and clears
 * them again on unbind; ButterKnife.bind(this) in onCreate resolves to this class by its name. The
 * two-argument constructor does the lookups, and unbind nulls the same twenty fields.
 */
package com.ant.health.activity.stufy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class FuYiTaskQueueUpActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared.
   */
  private FuYiTaskQueueUpActivity target;

  @UiThread
  public FuYiTaskQueueUpActivity_ViewBinding(FuYiTaskQueueUpActivity target) {
    // When given only the activity, lookups search the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuYiTaskQueueUpActivity_ViewBinding(FuYiTaskQueueUpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted description names the field in that error.
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'tvDateTime'", TextView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.tvFrontCount = Utils.findRequiredViewAsType(source, R.id.tvFrontCount, "field 'tvFrontCount'", TextView.class);
    target.sdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'sdv'", SimpleDraweeView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ivGou = Utils.findRequiredViewAsType(source, R.id.ivGou, "field 'ivGou'", ImageView.class);
    target.ivCha = Utils.findRequiredViewAsType(source, R.id.ivCha, "field 'ivCha'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.sdv2 = Utils.findRequiredViewAsType(source, R.id.sdv2, "field 'sdv2'", SimpleDraweeView.class);
    target.tvId2 = Utils.findRequiredViewAsType(source, R.id.tvId2, "field 'tvId2'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tvHospitalName, "field 'tvHospitalName'", TextView.class);
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tvDepartmentName, "field 'tvDepartmentName'", TextView.class);
    target.tvDoctorNameCareerName = Utils.findRequiredViewAsType(source, R.id.tvDoctorNameCareerName, "field 'tvDoctorNameCareerName'", TextView.class);
    target.tvShortString = Utils.findRequiredViewAsType(source, R.id.tvShortString, "field 'tvShortString'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
    target.llNavi = Utils.findRequiredViewAsType(source, R.id.llNavi, "field 'llNavi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuYiTaskQueueUpActivity target = this.target;
    // A second unbind call throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds references to its views.
    target.tvSn = null;
    target.tvDateTime = null;
    target.tvRefresh = null;
    target.tvFrontCount = null;
    target.sdv = null;
    target.tvId = null;
    target.ll = null;
    target.ivGou = null;
    target.ivCha = null;
    target.tvStatus = null;
    target.sdv2 = null;
    target.tvId2 = null;
    target.tvTip = null;
    target.llStatus = null;
    target.tvHospitalName = null;
    target.tvDepartmentName = null;
    target.tvDoctorNameCareerName = null;
    target.tvShortString = null;
    target.tvRoomName = null;
    target.llNavi = null;
  }
}
