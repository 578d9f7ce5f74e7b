package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.tencent.smtt.sdk.WebView;
import com.zenvitor.library.widget.CustomToolBar;

/**
 * Binds the annotated views of AppX5WebViewActivity from its layout; unbind() clears them again.
 * Each lookup throws if the id is missing or the view has another type.
 */
public class AppX5WebViewActivity_ViewBinding implements Unbinder {
  private AppX5WebViewActivity target;

  @UiThread
  public AppX5WebViewActivity_ViewBinding(AppX5WebViewActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppX5WebViewActivity_ViewBinding(AppX5WebViewActivity target, View source) {
    this.target = target;

    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppX5WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.wv = null;
    target.tv = null;
    target.ll = null;
  }
}
