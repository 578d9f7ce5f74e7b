/*
 * Wires eleven view fields of FuYiBookIndexActivity to views found by id, and later releases them.
 * A constructor stores the activity and then fills its fields directly with the lookup results, so
 * these fields are assigned from outside the activity. unbind() is the only other entry point. It
 * takes the stored activity, marks this binding as spent by clearing its own reference, and sets
 * the same eleven fields back to null. Bind must come first, and unbind() may succeed only once
 * per binding object.
 */
package com.ant.health.activity.stufy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.NoScrollListView;

/**
 * Binds the annotated views of FuYiBookIndexActivity from its layout; unbind() clears them again.
 * Each lookup throws if the id is missing or the view has another type.
 */
public class FuYiBookIndexActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(), and null afterwards, which is what makes
   * a repeat unbind() fail.
   */
  private FuYiBookIndexActivity target;

  @UiThread
  public FuYiBookIndexActivity_ViewBinding(FuYiBookIndexActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The activity's fields are written directly from this class, so none of them can be private.
   * The quoted strings such as "field 'tvName'" are passed to the lookup only for its error
   * message.
   */
  @UiThread
  public FuYiBookIndexActivity_ViewBinding(FuYiBookIndexActivity target, View source) {
    this.target = target;

    // Lookups run top to bottom and stop at the first missing or mistyped id. Fields bound before
    // that point keep their views.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCareerName = Utils.findRequiredViewAsType(source, R.id.tvCareerName, "field 'tvCareerName'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tvDoctorName, "field 'tvDoctorName'", TextView.class);
    target.tvScheduleDate = Utils.findRequiredViewAsType(source, R.id.tvScheduleDate, "field 'tvScheduleDate'", TextView.class);
    // Both list lookups check against NoScrollListView, so a plain ListView placed under nslvHour
    // or nslvPatientId fails the type check even though the id exists.
    target.nslvHour = Utils.findRequiredViewAsType(source, R.id.nslvHour, "field 'nslvHour'", NoScrollListView.class);
    target.nslvPatientId = Utils.findRequiredViewAsType(source, R.id.nslvPatientId, "field 'nslvPatientId'", NoScrollListView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tvBook, "field 'tvBook'", TextView.class);
    target.tvGoodAtIntroduction = Utils.findRequiredViewAsType(source, R.id.tvGoodAtIntroduction, "field 'tvGoodAtIntroduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local first lets this.target be cleared before the eleven fields are nulled
    // through the local.
    FuYiBookIndexActivity target = this.target;
    // Reached with null on any call after the first, so a double unbind() throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor set, leaving the activity with no references to
    // these views.
    target.iv = null;
    target.tvName = null;
    target.tvCareerName = null;
    target.tvDoctorName = null;
    target.tvScheduleDate = null;
    target.nslvHour = null;
    target.nslvPatientId = null;
    target.tvDetail = null;
    target.tvAdd = null;
    target.tvBook = null;
    target.tvGoodAtIntroduction = null;
  }
}
