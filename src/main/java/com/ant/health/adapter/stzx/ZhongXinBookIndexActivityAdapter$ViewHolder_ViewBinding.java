/*
 * Binds the book-index adapter's row holder to its view: the constructor finds the tvPatientId
 * TextView in the row and stores it on the holder. unbind clears that reference, so it must follow
 * construction and can run only once.
 */
package com.ant.health.adapter.stzx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class ZhongXinBookIndexActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZhongXinBookIndexActivityAdapter.ViewHolder target;

  @UiThread
  public ZhongXinBookIndexActivityAdapter$ViewHolder_ViewBinding(ZhongXinBookIndexActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvPatientId = Utils.findRequiredViewAsType(source, R.id.tvPatientId, "field 'tvPatientId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhongXinBookIndexActivityAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPatientId = null;
  }
}
