/*
 * Connects MessageIndexActivity's smlv, emptyView and srl fields to the views with matching ids,
 * and sets them back to null on unbind. The one-argument constructor searches the window's decor
 * view. findRequiredViewAsType fails if a view is missing or has another type.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageIndexActivity_ViewBinding implements Unbinder {
  private MessageIndexActivity target;

  @UiThread
  public MessageIndexActivity_ViewBinding(MessageIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageIndexActivity_ViewBinding(MessageIndexActivity target, View source) {
    this.target = target;

    target.smlv = Utils.findRequiredViewAsType(source, R.id.smlv, "field 'smlv'", SwipeMenuListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageIndexActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smlv = null;
    target.emptyView = null;
    target.srl = null;
  }
}
