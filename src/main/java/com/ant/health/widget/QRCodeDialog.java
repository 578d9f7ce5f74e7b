/*
 * Centered dialog that shows a square QR code image at two-thirds of the screen width, which an
 * outside touch does not close. The image side is that width less the frame's margins and padding,
 * set once in the constructor, and setImageURI loads an address into it.
 */
package com.ant.health.widget;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ant.health.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitor.library.util.AppUtil;

public class QRCodeDialog extends Dialog {

    private View.OnClickListener mOnClickListener;

    View fl;
    SimpleDraweeView sdv;

    public QRCodeDialog(Activity activity) {
        super(activity, android.R.style.Theme_Dialog);
        View view = View.inflate(activity, R.layout.dialog_qrcode, null);
        setContentView(view);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = AppUtil.widthPixels() * 2 / 3;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_custom_translate_animations);
        this.setCanceledOnTouchOutside(false);
        fl = view.findViewById(R.id.fl);
        sdv = (SimpleDraweeView) view.findViewById(R.id.sdv);

        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) fl.getLayoutParams();
        // Example: a 1080 px screen gives 720, and margins 16+16 with padding 8+8 leave a 672 px
        // square.
        int width = AppUtil.widthPixels() * 2 / 3 - lp1.leftMargin - lp1.rightMargin - fl.getPaddingLeft() - fl.getPaddingRight();
        FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) sdv.getLayoutParams();
        lp2.width = width;
        lp2.height = width;
    }

    /**
     * The string is parsed into a Uri and handed to the drawee view.
     */
    public void setImageURI(String uri) {
        sdv.setImageURI(Uri.parse(uri));
    }
}
