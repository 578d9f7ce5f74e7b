package com.zenvitor.library.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable pictures. A pinch can end with a pointer the pager no longer knows,
 * which throws IllegalArgumentException inside ViewPager; that event is dropped here.
 * setLoopAdapter takes an adapter whose list is [last, 1..n, first] and pages endlessly.
 */
public class MultiTouchViewPager extends ViewPager {

    private boolean loop;

    public MultiTouchViewPager(Context context) {
        this(context, null);
    }

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Once a swipe has settled on a padding copy, jump to the real page it copies.
                if (!loop || state != SCROLL_STATE_IDLE) {
                    return;
                }
                int count = getAdapter().getCount();
                if (getCurrentItem() == 0) {
                    setCurrentItem(count - 2, false);
                } else if (getCurrentItem() == count - 1) {
                    setCurrentItem(1, false);
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        loop = false;
        super.setAdapter(adapter);
    }

    /** 循环显示，从第一张真实图片（位置 1）开始 */
    public void setLoopAdapter(PagerAdapter adapter) {
        setAdapter(adapter);
        loop = adapter.getCount() > 2;
        if (loop) {
            setCurrentItem(1, false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
