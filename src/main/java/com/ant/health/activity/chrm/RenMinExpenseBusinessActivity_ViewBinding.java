/*
 * Finds the two option text views of RenMinExpenseBusinessActivity in the given view tree and
 * assigns them to its fields; unbind sets them back to null.
 */
package com.ant.health.activity.chrm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class RenMinExpenseBusinessActivity_ViewBinding implements Unbinder {
    private RenMinExpenseBusinessActivity target;

    @UiThread
    public RenMinExpenseBusinessActivity_ViewBinding(RenMinExpenseBusinessActivity target) {
        // The decor view is searched, so this must run after setContentView has installed the
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RenMinExpenseBusinessActivity_ViewBinding(RenMinExpenseBusinessActivity target, View source) {
        this.target = target;

        // Throws if either id is missing or is not a TextView, naming the field in the message.
        target.tvOutpatientExpense = Utils.findRequiredViewAsType(source, R.id.tvOutpatientExpense, "field 'tvOutpatientExpense'", TextView.class);
        target.tvBillRecord = Utils.findRequiredViewAsType(source, R.id.tvBillRecord, "field 'tvBillRecord'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RenMinExpenseBusinessActivity target = this.target;
        // Unbinding twice fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOutpatientExpense = null;
        target.tvBillRecord = null;
    }
}
