/*
 * Binds nineteen views of the activity's layout to its fields: a CustomToolBar and eighteen
 * TextViews, resolved one by one under the search root. The constructor stores the target before
 * any lookup, and unbind relies on that stored reference to null all nineteen fields, then leaves
 * the binding in a state where a further unbind throws. Views are matched to fields only by id,
 * never by position.
 */
package com.ant.health.activity.chrm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;

/**
 * Binds the annotated views of RenMinMedicalCardRechargeIndexActivity from its layout; unbind()
 * clears them again. Each lookup throws if the id is missing or the view has another type.
 */
public class RenMinMedicalCardRechargeIndexActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity's fields; null after unbind.
   */
  private RenMinMedicalCardRechargeIndexActivity target;

  @UiThread
  public RenMinMedicalCardRechargeIndexActivity_ViewBinding(RenMinMedicalCardRechargeIndexActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All nineteen calls go through Utils.findRequiredViewAsType, which builds its failure message
   * from the quoted field description, so a typo there affects only the message, not the lookup.
   */
  @UiThread
  public RenMinMedicalCardRechargeIndexActivity_ViewBinding(RenMinMedicalCardRechargeIndexActivity target,
      View source) {
    this.target = target;

    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvHospitalFlag = Utils.findRequiredViewAsType(source, R.id.tvHospitalFlag, "field 'tvHospitalFlag'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tvDeposit, "field 'tvDeposit'", TextView.class);
    // tv1 through tv9 and tv0 are ten separate ids; each field gets the view with its own id,
    // whatever the layout's order.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.tvTuiGe = Utils.findRequiredViewAsType(source, R.id.tvTuiGe, "field 'tvTuiGe'", TextView.class);
    // R.id.tv is distinct from the numbered ids above, so this binds a different view from tv1 to
    // tv0.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvQingLing = Utils.findRequiredViewAsType(source, R.id.tvQingLing, "field 'tvQingLing'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tvRecharge, "field 'tvRecharge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenMinMedicalCardRechargeIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.tvName = null;
    target.tvHospitalFlag = null;
    target.tvBalance = null;
    target.tvDeposit = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv0 = null;
    target.tvTuiGe = null;
    target.tv = null;
    target.tvQingLing = null;
    // Every field set in the constructor has a matching null here, so a field added to one list
    // must be added to the other.
    target.tvRecharge = null;
  }
}
