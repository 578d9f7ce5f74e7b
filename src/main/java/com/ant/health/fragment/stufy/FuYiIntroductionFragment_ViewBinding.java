/*
 * Connects FuYiIntroductionFragment to its views and disconnects it again. The constructor looks
 * up sdv and tvIntroduction in the source view by id, and each must exist with the expected type.
 * unbind clears those fields and drops the target.
 */
package com.ant.health.fragment.stufy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class FuYiIntroductionFragment_ViewBinding implements Unbinder {
  private FuYiIntroductionFragment target;

  @UiThread
  public FuYiIntroductionFragment_ViewBinding(FuYiIntroductionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name identifies the culprit in that error.
    target.sdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'sdv'", SimpleDraweeView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tvIntroduction, "field 'tvIntroduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuYiIntroductionFragment target = this.target;
    // A second unbind fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdv = null;
    target.tvIntroduction = null;
  }
}
