// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview): a small working replacement written from the callers.
package com.baoyz.swipemenulistview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row: the adapter's view at full width with the menu buttons laid out to its right. Swiping
 * scrolls the row left by up to the menu's width.
 */
class SwipeMenuLayout extends ViewGroup {

    private final SwipeMenu mMenu;
    private final LinearLayout mMenuView;
    private int mPosition;

    SwipeMenuLayout(final SwipeMenuListView list, View content, SwipeMenu menu) {
        super(list.getContext());
        Context context = list.getContext();
        mMenu = menu;
        mMenuView = new LinearLayout(context);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setBackground(item.getBackground());
            tv.setText(item.getTitle());
            tv.setTextSize(item.getTitleSize());
            tv.setTextColor(item.getTitleColor());
            final int index = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!list.onMenuItemClick(mPosition, mMenu, index)) {
                        smoothScrollTo(0);
                    }
                }
            });
            mMenuView.addView(tv, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        }
        addView(content);
        addView(mMenuView);
    }

    void bind(View content, int position) {
        if (getChildAt(0) != content) {
            removeViewAt(0);
            addView(content, 0);
        }
        mPosition = position;
        scrollTo(0, 0);
    }

    View getContentView() {
        return getChildAt(0);
    }

    int getMenuWidth() {
        return mMenuView.getMeasuredWidth();
    }

    void smoothScrollTo(int x) {
        ObjectAnimator.ofInt(this, "scrollX", getScrollX(), x).setDuration(200).start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        LayoutParams lp = content.getLayoutParams();
        content.measure(widthMeasureSpec, lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
        setMeasuredDimension(content.getMeasuredWidth(), content.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getChildAt(0);
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        mMenuView.layout(content.getMeasuredWidth(), 0, content.getMeasuredWidth() + mMenuView.getMeasuredWidth(), content.getMeasuredHeight());
    }
}
