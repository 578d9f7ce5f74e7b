/*
 * Shows a centered dialog with a captcha image, an input box and three buttons, and touching
 * outside it does not close it. The constructor sizes the window to five sixths of the screen
 * width and scales the image to fit inside its container. Every button forwards to the one
 * listener set through setOnClickListener. Callers load the image with setImageURI and read the
 * trimmed input with getText.
 */
package com.ant.health.widget;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ant.health.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitor.library.util.AppUtil;

/**
 * 验证码
 */
public class CaptchaDialog extends Dialog {

    /**
     * A single listener shared by all three buttons; while it is null, button clicks do nothing.
     */
    private View.OnClickListener mOnClickListener;

    EditText etCaptcha;

    View fl;
    SimpleDraweeView sdv;

    public CaptchaDialog(Activity activity) {

        super(activity, android.R.style.Theme_Dialog);

        View view = View.inflate(activity, R.layout.dialog_captcha, null);

        setContentView(view);

        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: on a 1080-pixel-wide screen the dialog is 1080 * 5 / 6 = 900 pixels wide, with
        // integer division rounding down.
        lp.width = AppUtil.widthPixels() * 5 / 6;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_custom_translate_animations);

        setCanceledOnTouchOutside(false);// 点击Dialog外部区域不关闭Dialog

        fl = view.findViewById(R.id.fl);
        sdv = (SimpleDraweeView) view.findViewById(R.id.sdv);
        etCaptcha = (EditText) view.findViewById(R.id.etCaptcha);

        // The cast requires fl's parent in the layout to be a LinearLayout. The image width is the
        // dialog width minus fl's margins and padding, e.g. 900 - 20 - 20 - 10 - 10 = 840.
        LinearLayout.LayoutParams fllp = (LinearLayout.LayoutParams) fl.getLayoutParams();
        int widthPixels = AppUtil.widthPixels() * 5 / 6 - fllp.leftMargin - fllp.rightMargin - fl.getPaddingLeft() - fl.getPaddingRight();

        FrameLayout.LayoutParams sdvlp = (FrameLayout.LayoutParams) sdv.getLayoutParams();
        sdvlp.width = widthPixels;
        // The height keeps a 7:3 shape, so an image 840 wide is 360 high.
        sdvlp.height = widthPixels * 3 / 7;

        // All three buttons pass their own view on, so the listener must tell them apart by
        // v.getId().
        view.findViewById(R.id.captchaRefresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });
        view.findViewById(R.id.captchaNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });
        view.findViewById(R.id.captchaYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });

    }

    public void setImageURI(String capUrl) {
        sdv.setImageURI(Uri.parse(capUrl));
    }

    public void setText(String str) {
        etCaptcha.setText(str);
    }

    public String getText() {
        // Trimmed, so input that is only whitespace comes back as an empty string.
        return etCaptcha.getText().toString().trim();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }
}
