/*
 * Binds the fourteen views of RenMinMedicalCardBindActivityBackup's layout into that activity's
 * fields through ButterKnife's Utils lookups, and clears them again in unbind. One constructor
 * searches the activity's own window; the other searches any supplied root view. The target field
 * links the two phases: it is set on construction and nulled by the first unbind call, so a second
 * call fails fast.
 */
package com.ant.health.activity.chrm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RenMinMedicalCardBindActivityBackup_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind reads it as its "still bound"
     * flag.
     */
    private RenMinMedicalCardBindActivityBackup target;

    @UiThread
    public RenMinMedicalCardBindActivityBackup_ViewBinding(RenMinMedicalCardBindActivityBackup target) {
        // Searches the whole window's decor view, so the activity's content view must already be
        // set before this runs, or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RenMinMedicalCardBindActivityBackup_ViewBinding(RenMinMedicalCardBindActivityBackup target,
            View source) {
        // Stored before the lookups so that unbind can later find the same activity whose fields
        // are filled here.
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class, and the quoted field description names the culprit in the message. A layout edit
        // that drops or retypes one of these views therefore breaks binding at once instead of
        // leaving a null field.
        target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tvRelation, "field 'tvRelation'", TextView.class);
        target.llRelation = Utils.findRequiredViewAsType(source, R.id.llRelation, "field 'llRelation'", LinearLayout.class);
        target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tvHospitalName, "field 'tvHospitalName'", TextView.class);
        target.llHospitalId = Utils.findRequiredViewAsType(source, R.id.llHospitalId, "field 'llHospitalId'", LinearLayout.class);
        target.etMedicalCardId = Utils.findRequiredViewAsType(source, R.id.etMedicalCardId, "field 'etMedicalCardId'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        target.ivEye = Utils.findRequiredViewAsType(source, R.id.ivEye, "field 'ivEye'", ImageView.class);
        target.flEye = Utils.findRequiredViewAsType(source, R.id.flEye, "field 'flEye'", FrameLayout.class);
        target.tvGetImageCaptcha = Utils.findRequiredViewAsType(source, R.id.tvGetImageCaptcha, "field 'tvGetImageCaptcha'", TextView.class);
        // The layout element behind this id must be a SimpleDraweeView or a subclass of it, since
        // a plain ImageView fails the type check.
        target.sdvGetImageCaptcha = Utils.findRequiredViewAsType(source, R.id.sdvGetImageCaptcha, "field 'sdvGetImageCaptcha'", SimpleDraweeView.class);
        target.flGetImageCaptcha = Utils.findRequiredViewAsType(source, R.id.flGetImageCaptcha, "field 'flGetImageCaptcha'", FrameLayout.class);
        target.etImageCaptcha = Utils.findRequiredViewAsType(source, R.id.etImageCaptcha, "field 'etImageCaptcha'", EditText.class);
        target.ivGetImageCaptcha = Utils.findRequiredViewAsType(source, R.id.ivGetImageCaptcha, "field 'ivGetImageCaptcha'", ImageView.class);
        target.tvBind = Utils.findRequiredViewAsType(source, R.id.tvBind, "field 'tvBind'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RenMinMedicalCardBindActivityBackup target = this.target;
        // A null target means unbind already ran, so a repeated call raises an error instead of
        // quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops this binding's own hold on the activity first, which also arms the check above for
        // any later call.
        this.target = null;

        // Each field assigned in the constructor is nulled here, so the activity stops holding its
        // views; this list has to stay in step with the constructor's.
        target.tvRelation = null;
        target.llRelation = null;
        target.tvHospitalName = null;
        target.llHospitalId = null;
        target.etMedicalCardId = null;
        target.etPassword = null;
        target.ivEye = null;
        target.flEye = null;
        target.tvGetImageCaptcha = null;
        target.sdvGetImageCaptcha = null;
        target.flGetImageCaptcha = null;
        target.etImageCaptcha = null;
        target.ivGetImageCaptcha = null;
        target.tvBind = null;
    }
}
