/*
 * Binds the fragment's `sdv` and `tvIntroduction` fields to views found by id in the source view.
 * `unbind` clears them exactly once.
 */
package com.ant.health.fragment.stzx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ZhongXinIntroductionFragment_ViewBinding implements Unbinder {
    private ZhongXinIntroductionFragment target;

    @UiThread
    public ZhongXinIntroductionFragment_ViewBinding(ZhongXinIntroductionFragment target, View source) {
        this.target = target;

        // `findRequiredViewAsType` throws if the id is absent or the view has another type; the
        // quoted field text names the field in that error.
        target.sdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'sdv'", SimpleDraweeView.class);
        target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tvIntroduction, "field 'tvIntroduction'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhongXinIntroductionFragment target = this.target;
        // The target is nulled before the fields, so a second `unbind` call throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdv = null;
        target.tvIntroduction = null;
    }
}
