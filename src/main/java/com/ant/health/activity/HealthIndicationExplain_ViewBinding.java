package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;
import com.zenvitor.library.widget.NoScrollGridView;

/**
 * Binds the annotated views of HealthIndicationExplain from its layout; unbind() clears them again.
 * Each lookup throws if the id is missing or the view has another type.
 */
public class HealthIndicationExplain_ViewBinding implements Unbinder {
  private HealthIndicationExplain target;

  @UiThread
  public HealthIndicationExplain_ViewBinding(HealthIndicationExplain target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthIndicationExplain_ViewBinding(HealthIndicationExplain target, View source) {
    this.target = target;

    target.nsgvList = Utils.findRequiredViewAsType(source, R.id.nsgv_list, "field 'nsgvList'", NoScrollGridView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
    target.tvExplainDatail = Utils.findRequiredViewAsType(source, R.id.tv_explain_datail, "field 'tvExplainDatail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthIndicationExplain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsgvList = null;
    target.tvUnit = null;
    target.toolbar = null;
    target.tvExplainDatail = null;
  }
}
