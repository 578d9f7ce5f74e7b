/*
 * ButterKnife-style binding for the doctor row holder: the constructor looks up five views in the
 * inflated row and assigns them to the holder's fields, and unbind sets them back to null. Each
 * lookup goes through Utils.findRequiredViewAsType, which fails if the id is missing from the row
 * or the view has a different type.
 */
package com.ant.health.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class AppMainActivityDoctorAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AppMainActivityDoctorAdapter.ViewHolder target;

    @UiThread
    public AppMainActivityDoctorAdapter$ViewHolder_ViewBinding(AppMainActivityDoctorAdapter.ViewHolder target, View source) {
        this.target = target;

        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvUserRemark = Utils.findRequiredViewAsType(source, R.id.tvUserRemark, "field 'tvUserRemark'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
        target.dot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'dot'", TextView.class);
        target.itemDoctors = Utils.findRequiredViewAsType(source, R.id.itemDoctors, "field 'itemDoctors'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMainActivityDoctorAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so any later unbind call hits the check above.
        this.target = null;

        target.iv = null;
        target.tvUserRemark = null;
        target.tvDepartment = null;
        target.dot = null;
        target.itemDoctors = null;
    }
}
