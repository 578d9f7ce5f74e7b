/*
 * Fills the activity's tv field when constructed and nulls it in unbind; the one-argument
 * constructor hands the window's decor view to the two-argument one.
 */
package com.ant.health.activity.ylqjt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

/**
 * Binds only tv. unbind() nulls it and may be called only once.
 */
public class ZhuYuanBingChengJiLuXiangQingActivity_ViewBinding implements Unbinder {
    private ZhuYuanBingChengJiLuXiangQingActivity target;

    @UiThread
    public ZhuYuanBingChengJiLuXiangQingActivity_ViewBinding(ZhuYuanBingChengJiLuXiangQingActivity target) {
        // The lookup searches the decor view, so setContentView must already have run or the
        // required-view check throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhuYuanBingChengJiLuXiangQingActivity_ViewBinding(ZhuYuanBingChengJiLuXiangQingActivity target, View source) {
        this.target = target;

        // Throws if the searched view has no R.id.tv or that view is not a TextView.
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhuYuanBingChengJiLuXiangQingActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the field makes a second unbind fail the check above.
        this.target = null;

        target.tv = null;
    }
}
