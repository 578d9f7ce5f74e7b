/*
 * Finds the body-part text and the llLeft container of one row by id and stores them in the
 * holder, and unbind sets both to null. A missing id or a wrong view type makes the lookup throw.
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

public class DiseaseIndexListActivityLeftAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is null after unbind.
   */
  private DiseaseIndexListActivityLeftAdapter.ViewHolder target;

  @UiThread
  public DiseaseIndexListActivityLeftAdapter$ViewHolder_ViewBinding(DiseaseIndexListActivityLeftAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvBodyPart = Utils.findRequiredViewAsType(source, R.id.tvBodyPart, "field 'tvBodyPart'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.llLeft, "field 'llLeft'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseIndexListActivityLeftAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBodyPart = null;
    target.llLeft = null;
  }
}
