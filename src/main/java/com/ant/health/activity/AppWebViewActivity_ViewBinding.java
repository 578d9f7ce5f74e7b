package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;

/**
 * Binds the annotated views of AppWebViewActivity from its layout; unbind() clears them again. Each
 * lookup throws if the id is missing or the view has another type.
 */
public class AppWebViewActivity_ViewBinding implements Unbinder {
  private AppWebViewActivity target;

  @UiThread
  public AppWebViewActivity_ViewBinding(AppWebViewActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppWebViewActivity_ViewBinding(AppWebViewActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.wv = null;
    target.tv = null;
    target.ctb = null;
  }
}
