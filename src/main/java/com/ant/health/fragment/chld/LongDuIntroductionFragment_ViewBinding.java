/*
 * Binds the image and text views of LongDuIntroductionFragment by id when constructed, and clears
 * them in unbind. findRequiredViewAsType fails if either id is missing from the layout or has
 * another view type. A second unbind throws, because target is already null.
 */
package com.ant.health.fragment.chld;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LongDuIntroductionFragment_ViewBinding implements Unbinder {
  private LongDuIntroductionFragment target;

  @UiThread
  public LongDuIntroductionFragment_ViewBinding(LongDuIntroductionFragment target, View source) {
    this.target = target;

    target.sdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'sdv'", SimpleDraweeView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tvIntroduction, "field 'tvIntroduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LongDuIntroductionFragment target = this.target;
    // Clearing target before the fields turns any repeated unbind into an IllegalStateException
    // and drops this object's hold on the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdv = null;
    target.tvIntroduction = null;
  }
}
