/*
 * A borderless loading dialog: the constructor builds a title-less window with a transparent
 * background, inflates the layout and keeps the message TextView that both setMsg overloads write
 * to.
 */
package com.zenvitor.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenvitor.library.R;

/**
 * 加载框：转圈和一行信息。A touch outside does not close it; the back key does.
 */
public class CustomLoading extends Dialog {

    private TextView cl_tv_msg;

    public CustomLoading(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.library_custom_loading);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        cl_tv_msg = (TextView) findViewById(R.id.cl_tv_msg);
    }

    /** 空信息时只显示转圈 */
    public void setMsg(String msg) {
        cl_tv_msg.setText(msg);
        // TextUtils.isEmpty is true for null as well as an empty string, so either one hides the
        // message line.
        cl_tv_msg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }

    public void setMsg(int msg) {
        // The int is a string resource id, resolved through the dialog's own context.
        setMsg(getContext().getString(msg));
    }
}
