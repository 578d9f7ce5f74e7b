/*
 * Shows a centered, animated dialog for entering an SMS captcha, with a phone number and a second
 * line of text set by the caller. Clicks on tvSecond, tvYes and tvNo all pass through this
 * dialog's onClick and go on to the one listener given to setOnClickListener. Touching outside the
 * dialog cancels it, but the back key does not.
 */
package com.ant.health.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ant.health.R;
import com.zenvitor.library.util.AppUtil;

public class SMSDialog extends Dialog implements View.OnClickListener {

    /**
     * Stays null until setOnClickListener is called; until then, clicks only update the tvYes tag.
     */
    private View.OnClickListener mOnClickListener;

    TextView tvPhone, tvSecond;
    EditText etCaptcha;
    TextView tvYes;

    public SMSDialog(Activity activity) {
        super(activity, android.R.style.Theme_Dialog);

        View view = View.inflate(activity, R.layout.dialog_sms, null);
        setContentView(view);

        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is five sixths of AppUtil.widthPixels(). For example, 1080 gives 1080 * 5 / 6 =
        // 900. Multiplying before dividing keeps integer division from dropping precision early.
        lp.width = AppUtil.widthPixels() * 5 / 6;
        window.setAttributes(lp);

        window.setGravity(Gravity.CENTER);// 设置dialog的位置居中
        window.setWindowAnimations(R.style.dialog_custom_translate_animations);// 添加动画

        setCanceledOnTouchOutside(true);

        etCaptcha = (EditText) view.findViewById(R.id.etCaptcha);
        tvPhone = (TextView) view.findViewById(R.id.tvPhone);
        tvSecond = (TextView) view.findViewById(R.id.tvSecond);
        tvYes = (TextView) view.findViewById(R.id.tvYes);

        tvSecond.setOnClickListener(this);
        tvYes.setOnClickListener(this);
        view.findViewById(R.id.tvNo).setOnClickListener(this);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void tvPhone(CharSequence text) {
        tvPhone.setText(text);
    }

    public void tvSecond(CharSequence text) {
        tvSecond.setText(text);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvYes:
                // The typed captcha reaches the listener as the clicked view's tag. It is set
                // before forwarding, so getTag() in the listener sees the current text.
                tvYes.setTag(etCaptcha.getText().toString());
                break;
        }

        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
    }

    // 屏蔽后退键
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface CustomDialogBackListener {
        /** 后退键 */
        void back();
    }
}
