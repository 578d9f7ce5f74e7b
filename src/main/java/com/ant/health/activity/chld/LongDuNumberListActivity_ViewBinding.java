package com.ant.health.activity.chld;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

/**
 * Binds the annotated views of LongDuNumberListActivity from its layout; unbind() clears them
 * again. Each lookup throws if the id is missing or the view has another type.
 */
public class LongDuNumberListActivity_ViewBinding implements Unbinder {
  private LongDuNumberListActivity target;

  @UiThread
  public LongDuNumberListActivity_ViewBinding(LongDuNumberListActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LongDuNumberListActivity_ViewBinding(LongDuNumberListActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
    target.tvScheduleDateShift = Utils.findRequiredViewAsType(source, R.id.tvScheduleDateShift, "field 'tvScheduleDateShift'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LongDuNumberListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tv = null;
    target.emptyView = null;
    target.tvScheduleDateShift = null;
  }
}
