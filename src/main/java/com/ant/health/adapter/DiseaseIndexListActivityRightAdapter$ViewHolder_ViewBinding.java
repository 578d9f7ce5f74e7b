/*
 * Links the two views of a DiseaseIndexListActivityRightAdapter.ViewHolder to one inflated row and
 * clears them again. The constructor fills the holder's fields by id. unbind is meant to run once
 * after that.
 */
package com.ant.health.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class DiseaseIndexListActivityRightAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiseaseIndexListActivityRightAdapter.ViewHolder target;

  @UiThread
  public DiseaseIndexListActivityRightAdapter$ViewHolder_ViewBinding(DiseaseIndexListActivityRightAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view has another
    // class, so the row layout must contain both ids.
    target.tvSymptom = Utils.findRequiredViewAsType(source, R.id.tvSymptom, "field 'tvSymptom'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.llRight, "field 'llRight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseIndexListActivityRightAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call ends here with an exception instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSymptom = null;
    target.llRight = null;
  }
}
