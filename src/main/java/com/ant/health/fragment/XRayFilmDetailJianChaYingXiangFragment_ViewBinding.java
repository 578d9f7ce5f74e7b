package com.ant.health.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Binds the annotated views of XRayFilmDetailJianChaYingXiangFragment from its layout; unbind()
 * clears them again. Each lookup throws if the id is missing or the view has another type.
 */
public class XRayFilmDetailJianChaYingXiangFragment_ViewBinding implements Unbinder {
  private XRayFilmDetailJianChaYingXiangFragment target;

  @UiThread
  public XRayFilmDetailJianChaYingXiangFragment_ViewBinding(XRayFilmDetailJianChaYingXiangFragment target,
      View source) {
    this.target = target;

    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XRayFilmDetailJianChaYingXiangFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv = null;
  }
}
