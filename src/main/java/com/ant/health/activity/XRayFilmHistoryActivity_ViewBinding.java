/*
 * Binds the nine view fields of XRayFilmHistoryActivity to their layout views by id and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view, and the
 * two-argument constructor searches any given root view.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class XRayFilmHistoryActivity_ViewBinding implements Unbinder {
  private XRayFilmHistoryActivity target;

  @UiThread
  public XRayFilmHistoryActivity_ViewBinding(XRayFilmHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XRayFilmHistoryActivity_ViewBinding(XRayFilmHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field name in its message when an id is missing or
    // has the wrong view type, so the layout and these fields must stay in step.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.llEmptyCard = Utils.findRequiredViewAsType(source, R.id.llEmptyCard, "field 'llEmptyCard'", LinearLayout.class);
    target.tvHospitalFlag = Utils.findRequiredViewAsType(source, R.id.tvHospitalFlag, "field 'tvHospitalFlag'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMedicalCardId = Utils.findRequiredViewAsType(source, R.id.tvMedicalCardId, "field 'tvMedicalCardId'", TextView.class);
    target.flCard = Utils.findRequiredViewAsType(source, R.id.flCard, "field 'flCard'", FrameLayout.class);
    target.flUnEmptyCard = Utils.findRequiredViewAsType(source, R.id.flUnEmptyCard, "field 'flUnEmptyCard'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XRayFilmHistoryActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.lv = null;
    target.emptyView = null;
    target.tvAdd = null;
    target.llEmptyCard = null;
    target.tvHospitalFlag = null;
    target.tvName = null;
    target.tvMedicalCardId = null;
    target.flCard = null;
    target.flUnEmptyCard = null;
  }
}
