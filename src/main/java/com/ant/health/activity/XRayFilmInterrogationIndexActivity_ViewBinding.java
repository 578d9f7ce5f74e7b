/*
 * Fills fourteen view fields of the index activity, covering text views, layouts, a list view and
 * the custom toolbar, by looking up each id under a root view. It sets them all back to null on
 * unbind. The one-argument constructor takes the window's decor view as root, so it only finds the
 * views after setContentView has run. Each lookup reports the quoted field name when its id is
 * missing or the view has another type.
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
import com.zenvitor.library.widget.CustomToolBar;

public class XRayFilmInterrogationIndexActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind, and is null afterwards.
   */
  private XRayFilmInterrogationIndexActivity target;

  @UiThread
  public XRayFilmInterrogationIndexActivity_ViewBinding(
      XRayFilmInterrogationIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XRayFilmInterrogationIndexActivity_ViewBinding(
      XRayFilmInterrogationIndexActivity target, View source) {
    this.target = target;

    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", 
        TextView.class);
    // The card, list, empty-state and bottom-bar views are all looked up as required, so a layout
    // lacking any of them fails here at construction rather than later when the activity touches
    // the field.
    target.llEmptyCard = Utils.findRequiredViewAsType(source, R.id.llEmptyCard, "field 'llEmptyCard'", 
        LinearLayout.class);
    target.tvHospitalFlag = Utils.findRequiredViewAsType(source, R.id.tvHospitalFlag, "field 'tvHospitalFlag'", 
        TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", 
        TextView.class);
    target.tvMedicalCardId = Utils.findRequiredViewAsType(source, R.id.tvMedicalCardId, "field 'tvMedicalCardId'", 
        TextView.class);
    target.flCard = Utils.findRequiredViewAsType(source, R.id.flCard, "field 'flCard'", 
        FrameLayout.class);
    target.flUnEmptyCard = Utils.findRequiredViewAsType(source, R.id.flUnEmptyCard, "field 'flUnEmptyCard'", 
        FrameLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", 
        ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", 
        FrameLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", 
        TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", 
        TextView.class);
    target.tvDeal = Utils.findRequiredViewAsType(source, R.id.tvDeal, "field 'tvDeal'", 
        TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", 
        LinearLayout.class);
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", 
        CustomToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XRayFilmInterrogationIndexActivity target = this.target;
    // A second unbind throws IllegalStateException because the first one has already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any use of these fields in the activity sees null, so the activity must
    // not touch its views once unbind has run.
    target.tvAdd = null;
    target.llEmptyCard = null;
    target.tvHospitalFlag = null;
    target.tvName = null;
    target.tvMedicalCardId = null;
    target.flCard = null;
    target.flUnEmptyCard = null;
    target.lv = null;
    target.emptyView = null;
    target.tvPrice = null;
    target.tvEmpty = null;
    target.tvDeal = null;
    target.llBottom = null;
    target.ctb = null;
  }
}
