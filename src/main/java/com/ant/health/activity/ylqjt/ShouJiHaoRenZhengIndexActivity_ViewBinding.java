/*
 * Binds the views of ShouJiHaoRenZhengIndexActivity by id and later releases them. Either
 * constructor looks up every view at once and writes it straight into the activity's matching
 * field. The one-argument form searches the window's decor view, and the other searches any root
 * view given to it. unbind clears the same fields, so the activity's layout must already be
 * inflated before the binding is built, and unbind may run only once.
 */
package com.ant.health.activity.ylqjt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class ShouJiHaoRenZhengIndexActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private ShouJiHaoRenZhengIndexActivity target;

  @UiThread
  public ShouJiHaoRenZhengIndexActivity_ViewBinding(ShouJiHaoRenZhengIndexActivity target) {
    // The decor view spans the whole window, so this form finds nothing unless setContentView has
    // already inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouJiHaoRenZhengIndexActivity_ViewBinding(ShouJiHaoRenZhengIndexActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source hierarchy or the view is not of the
    // stated class. The quoted field text only feeds that error message. All eighteen lookups
    // follow this pattern, so a layout change that drops or retypes one of these ids fails here,
    // when the screen opens, rather than later at first use.
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", EditText.class);
    target.ivRealName = Utils.findRequiredViewAsType(source, R.id.ivRealName, "field 'ivRealName'", ImageView.class);
    target.tvIdCardNumber = Utils.findRequiredViewAsType(source, R.id.tvIdCardNumber, "field 'tvIdCardNumber'", TextView.class);
    target.etIdCardNumber = Utils.findRequiredViewAsType(source, R.id.etIdCardNumber, "field 'etIdCardNumber'", EditText.class);
    target.ivIdCardNumber = Utils.findRequiredViewAsType(source, R.id.ivIdCardNumber, "field 'ivIdCardNumber'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    target.etPhoneCaptcha = Utils.findRequiredViewAsType(source, R.id.etPhoneCaptcha, "field 'etPhoneCaptcha'", EditText.class);
    target.ivPhoneCaptcha = Utils.findRequiredViewAsType(source, R.id.ivPhoneCaptcha, "field 'ivPhoneCaptcha'", ImageView.class);
    target.tvCaptcha = Utils.findRequiredViewAsType(source, R.id.tvCaptcha, "field 'tvCaptcha'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
    target.rlCaptcha = Utils.findRequiredViewAsType(source, R.id.rlCaptcha, "field 'rlCaptcha'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvRenZheng = Utils.findRequiredViewAsType(source, R.id.tvRenZheng, "field 'tvRenZheng'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouJiHaoRenZhengIndexActivity target = this.target;
    // A second call throws instead of passing silently, because the first call already cleared the
    // target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views. A field added to the
    // constructor needs a matching line here, or it stays attached after unbind.
    target.tvRealName = null;
    target.etRealName = null;
    target.ivRealName = null;
    target.tvIdCardNumber = null;
    target.etIdCardNumber = null;
    target.ivIdCardNumber = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.ivPhone = null;
    target.etPhoneCaptcha = null;
    target.ivPhoneCaptcha = null;
    target.tvCaptcha = null;
    target.tvSecond = null;
    target.rlCaptcha = null;
    target.iv = null;
    target.tv = null;
    target.tvTip = null;
    target.tvRenZheng = null;
  }
}
