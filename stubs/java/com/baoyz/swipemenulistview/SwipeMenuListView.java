// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview): a small working replacement written from the callers.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows slide left to show the menu that the creator made for them. A menu
 * click reports the row's adapter position (headers not counted) and the button's index.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /** Returns true to keep the menu open. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private SwipeMenuLayout mTouchRow;
    private int mStartScrollX;
    private boolean mSwiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        return mOnMenuItemClickListener != null && mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        final BaseAdapter rows = new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.getItemViewType(position);
            }

            @Override
            public int getViewTypeCount() {
                return adapter.getViewTypeCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                SwipeMenuLayout row = (SwipeMenuLayout) convertView;
                View content = adapter.getView(position, row == null ? null : row.getContentView(), parent);
                if (row == null) {
                    // The real library sets the menu's view type from the row's getItemViewType
                    // before calling the creator, so a creator can build a different menu per
                    // type. This stub calls the creator without it, and every row gets the same
                    // kind of menu.
                    SwipeMenu menu = new SwipeMenu(getContext());
                    if (mMenuCreator != null) {
                        mMenuCreator.create(menu);
                    }
                    row = new SwipeMenuLayout(SwipeMenuListView.this, content, menu);
                }
                row.bind(content, position);
                return row;
            }
        };
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                rows.notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                rows.notifyDataSetInvalidated();
            }
        });
        super.setAdapter(rows);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiping = false;
            View child = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
            mTouchRow = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
            mStartScrollX = mTouchRow == null ? 0 : mTouchRow.getScrollX();
            // Touching a row closes the menus open on the others.
            for (int i = 0; i < getChildCount(); i++) {
                View row = getChildAt(i);
                if (row != mTouchRow && row instanceof SwipeMenuLayout && row.getScrollX() != 0) {
                    ((SwipeMenuLayout) row).smoothScrollTo(0);
                }
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startSwipeIfNeeded(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && (mSwiping || startSwipeIfNeeded(ev))) {
            int x = (int) (mStartScrollX - (ev.getX() - mDownX));
            mTouchRow.scrollTo(Math.max(0, Math.min(x, mTouchRow.getMenuWidth())), 0);
            return true;
        }
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mSwiping) {
            mSwiping = false;
            // Past half the menu's width it opens fully, else it closes.
            mTouchRow.smoothScrollTo(mTouchRow.getScrollX() > mTouchRow.getMenuWidth() / 2 ? mTouchRow.getMenuWidth() : 0);
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** A sideways move past the touch slop on a row starts a swipe and ends the list's own touch. */
    private boolean startSwipeIfNeeded(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        if (mSwiping || mTouchRow == null || dx <= mTouchSlop || dx <= Math.abs(ev.getY() - mDownY)) {
            return mSwiping;
        }
        mSwiping = true;
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }
}
