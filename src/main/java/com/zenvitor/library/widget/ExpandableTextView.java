package com.zenvitor.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的文本：more than 3 lines show collapsed with a "展开" link below, which toggles to the
 * full text and "收起". Shorter text shows whole, without the link.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 3;

    private TextView tvContent, tvToggle;
    private boolean collapsed = true;
    /**
     * Set when text or state changed, so the next measure decides again whether the link shows.
     */
    private boolean relayout;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tvContent = new TextView(context);
        tvContent.setTextColor(0xFF333333);
        addView(tvContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvToggle = new TextView(context);
        tvToggle.setTextColor(0xFF3F8CFF);
        tvToggle.setGravity(Gravity.RIGHT);
        tvToggle.setText("展开");
        tvToggle.setVisibility(GONE);
        tvToggle.setOnClickListener(this);
        addView(tvToggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        relayout = true;
        tvContent.setText(text);
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        tvToggle.setText(collapsed ? "展开" : "收起");
        relayout = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!relayout) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        // Measure the whole text first to count its lines.
        tvToggle.setVisibility(GONE);
        tvContent.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (tvContent.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (collapsed) {
            tvContent.setMaxLines(MAX_COLLAPSED_LINES);
        }
        tvToggle.setVisibility(VISIBLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
