/*
 * Wires the thirteen views of RenMinMedicalCardBindActivity's layout into its fields with
 * ButterKnife's Utils lookups, and nulls them in unbind. Compared with the Backup binding in this
 * package, it has no llHospitalId and binds etCaptcha, tvCaptcha, tvSecond, rlCaptcha and tvPhone
 * in place of the image-captcha views. Construction fills the fields; one unbind call empties
 * them, and a second one throws.
 */
package com.ant.health.activity.chrm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class RenMinMedicalCardBindActivity_ViewBinding implements Unbinder {
    private RenMinMedicalCardBindActivity target;

    @UiThread
    public RenMinMedicalCardBindActivity_ViewBinding(RenMinMedicalCardBindActivity target) {
        // Uses the window's decor view as the search root, which requires setContentView to have
        // run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RenMinMedicalCardBindActivity_ViewBinding(RenMinMedicalCardBindActivity target, View source) {
        // Kept so that unbind clears the fields of this same activity.
        this.target = target;

        // A missing id or a mismatched view class throws at once, with the quoted field name in
        // the message, rather than leaving the field null.
        target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tvRelation, "field 'tvRelation'", TextView.class);
        target.llRelation = Utils.findRequiredViewAsType(source, R.id.llRelation, "field 'llRelation'", LinearLayout.class);
        target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tvHospitalName, "field 'tvHospitalName'", TextView.class);
        target.etMedicalCardId = Utils.findRequiredViewAsType(source, R.id.etMedicalCardId, "field 'etMedicalCardId'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        target.ivEye = Utils.findRequiredViewAsType(source, R.id.ivEye, "field 'ivEye'", ImageView.class);
        // rlEye and rlCaptcha must be RelativeLayouts in the layout; the Backup binding's eye
        // container is a FrameLayout instead.
        target.rlEye = Utils.findRequiredViewAsType(source, R.id.rlEye, "field 'rlEye'", RelativeLayout.class);
        target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.etCaptcha, "field 'etCaptcha'", EditText.class);
        target.tvCaptcha = Utils.findRequiredViewAsType(source, R.id.tvCaptcha, "field 'tvCaptcha'", TextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
        target.rlCaptcha = Utils.findRequiredViewAsType(source, R.id.rlCaptcha, "field 'rlCaptcha'", RelativeLayout.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvBind = Utils.findRequiredViewAsType(source, R.id.tvBind, "field 'tvBind'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RenMinMedicalCardBindActivity target = this.target;
        // Guards against a second unbind; the first call nulls target just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all thirteen fields set in the constructor; adding a binding there means adding
        // its reset here.
        target.tvRelation = null;
        target.llRelation = null;
        target.tvHospitalName = null;
        target.etMedicalCardId = null;
        target.etPassword = null;
        target.ivEye = null;
        target.rlEye = null;
        target.etCaptcha = null;
        target.tvCaptcha = null;
        target.tvSecond = null;
        target.rlCaptcha = null;
        target.tvPhone = null;
        target.tvBind = null;
    }
}
