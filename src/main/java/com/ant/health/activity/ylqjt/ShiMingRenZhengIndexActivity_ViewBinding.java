/*
 * Looks up one TextView by id under a root view and stores it in the activity's tvShouJiHao field,
 * then clears it again on unbind.
 */
package com.ant.health.activity.ylqjt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class ShiMingRenZhengIndexActivity_ViewBinding implements Unbinder {
    private ShiMingRenZhengIndexActivity target;

    /**
     * Searches the window's decor view, so the content view must already be set.
     */
    @UiThread
    public ShiMingRenZhengIndexActivity_ViewBinding(ShiMingRenZhengIndexActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Throws at once if the id is missing or is not a TextView.
     */
    @UiThread
    public ShiMingRenZhengIndexActivity_ViewBinding(ShiMingRenZhengIndexActivity target, View source) {
        this.target = target;

        target.tvShouJiHao = Utils.findRequiredViewAsType(source, R.id.tvShouJiHao, "field 'tvShouJiHao'", TextView.class);
    }

    /**
     * Nulls target first, so a repeated call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        ShiMingRenZhengIndexActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShouJiHao = null;
    }
}
