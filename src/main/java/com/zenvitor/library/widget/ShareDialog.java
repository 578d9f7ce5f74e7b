/*
 * Bottom sheet share dialog with two share options and a cancel action. The window fills the
 * screen width, sits at the bottom and closes on an outside touch. Both share options forward
 * their clicked view to one listener that the caller sets, while cancel only dismisses.
 */
package com.zenvitor.library.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zenvitor.library.R;

public class ShareDialog extends Dialog {

    private View.OnClickListener mOnClickListener;

    public ShareDialog(Activity activity) {
        super(activity, android.R.style.Theme_Dialog);
        View view = View.inflate(activity, R.layout.dialog_share, null);
        setContentView(view);

        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width combined with bottom gravity makes the dialog sit across the foot of the
        // screen.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_custom_translate_animations);

        setCanceledOnTouchOutside(true);

        // Checked when clicked, so a listener set after construction still applies; with none set,
        // a tap does nothing. The dialog stays open, so the listener must dismiss it if needed.
        view.findViewById(R.id.tvShareDialogWX).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnClickListener) {
                    mOnClickListener.onClick(v);
                }
            }
        });

        view.findViewById(R.id.tvShareDialogAPP).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnClickListener) {
                    mOnClickListener.onClick(v);
                }
            }
        });

        view.findViewById(R.id.tvShareDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Callers can tell the two share options apart by the id of the view passed in.
     */
    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

}
