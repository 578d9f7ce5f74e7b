/*
 * Attaches HaoJiangIntroductionFragment's tvIntroduction to its view and detaches it. The
 * constructor finds the view by id and requires it to be a TextView, and unbind clears the field
 * and the target reference.
 */
package com.ant.health.fragment.stufy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class HaoJiangIntroductionFragment_ViewBinding implements Unbinder {
  private HaoJiangIntroductionFragment target;

  @UiThread
  public HaoJiangIntroductionFragment_ViewBinding(HaoJiangIntroductionFragment target,
      View source) {
    this.target = target;

    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tvIntroduction, "field 'tvIntroduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaoJiangIntroductionFragment target = this.target;
    // unbind can succeed only once, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntroduction = null;
  }
}
