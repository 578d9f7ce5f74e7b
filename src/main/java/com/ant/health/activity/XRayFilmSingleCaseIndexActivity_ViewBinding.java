/*
 * Connects fifteen fields of XRayFilmSingleCaseIndexActivity to views in its layout: the
 * constructor looks up each view by id and assigns it straight to the target's field, and unbind()
 * clears them all. Because the fields are assigned directly, they must be visible from this
 * package. The toolbar field has the library type CustomToolBar and is found the same way as the
 * platform widgets.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;

public class XRayFilmSingleCaseIndexActivity_ViewBinding implements Unbinder {
  private XRayFilmSingleCaseIndexActivity target;

  @UiThread
  public XRayFilmSingleCaseIndexActivity_ViewBinding(
      XRayFilmSingleCaseIndexActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XRayFilmSingleCaseIndexActivity_ViewBinding(
      XRayFilmSingleCaseIndexActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or the view has a
    // different type; the quoted field name appears in that error.
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.llEmptyCard = Utils.findRequiredViewAsType(source, R.id.llEmptyCard, "field 'llEmptyCard'", LinearLayout.class);
    target.tvHospitalFlag = Utils.findRequiredViewAsType(source, R.id.tvHospitalFlag, "field 'tvHospitalFlag'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMedicalCardId = Utils.findRequiredViewAsType(source, R.id.tvMedicalCardId, "field 'tvMedicalCardId'", TextView.class);
    target.flCard = Utils.findRequiredViewAsType(source, R.id.flCard, "field 'flCard'", FrameLayout.class);
    target.flUnEmptyCard = Utils.findRequiredViewAsType(source, R.id.flUnEmptyCard, "field 'flUnEmptyCard'", FrameLayout.class);
    target.ivMultiple = Utils.findRequiredViewAsType(source, R.id.ivMultiple, "field 'ivMultiple'", ImageView.class);
    target.llMultiple = Utils.findRequiredViewAsType(source, R.id.llMultiple, "field 'llMultiple'", LinearLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvDeal = Utils.findRequiredViewAsType(source, R.id.tvDeal, "field 'tvDeal'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    // The requested type must match the view in the layout, here the library's CustomToolBar, or
    // the lookup fails.
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XRayFilmSingleCaseIndexActivity target = this.target;
    // A second unbind() throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops this binding's references to the views; code in the activity must
    // not use these fields after unbind().
    target.tvAdd = null;
    target.llEmptyCard = null;
    target.tvHospitalFlag = null;
    target.tvName = null;
    target.tvMedicalCardId = null;
    target.flCard = null;
    target.flUnEmptyCard = null;
    target.ivMultiple = null;
    target.llMultiple = null;
    target.lv = null;
    target.emptyView = null;
    target.tvPrice = null;
    target.tvDeal = null;
    target.llBottom = null;
    target.ctb = null;
  }
}
