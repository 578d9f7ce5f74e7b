/*
 * Tab view with a dot that, when built from XML, inflates its tab layout into itself and then runs
 * view lookup before attribute reading; tab and dot text sizes start at -1.
 */
package com.zenvitor.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitor.library.R;

/**
 * 自定义带圆点的tab
 */
public class CustomTabView extends FrameLayout {

    ImageView ctv_iv;
    TextView ctv_tv_in, ctv_tv_out;
    FrameLayout ctv_fl_in, ctv_fl_out;
    LinearLayout ctv_ll;

    private String tabText, dotText;
    private int tabTextSize = -1;
    private int dotTextSize = -1;


    /**
     * Built from code with only a context, this view inflates no layout, so the view fields stay
     * null.
     */
    public CustomTabView(Context context) {
        super(context);
    }

    public CustomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tab_view_custom, this, true);
        initView();
        initParam(context, attrs);
    }

    private void initParam(Context context, AttributeSet attrs) {
    }

    private void initView() {
    }

}
