package com.ant.health.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

/**
 * Binds the annotated views of AppMainServiceFragment from its layout; unbind() clears them again.
 * Each lookup throws if the id is missing or the view has another type.
 */
public class AppMainServiceFragment_ViewBinding implements Unbinder {
  private AppMainServiceFragment target;

  @UiThread
  public AppMainServiceFragment_ViewBinding(AppMainServiceFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMainServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
