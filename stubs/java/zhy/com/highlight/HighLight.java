// Stand-in for HighLight (zhy.com.highlight): a small working replacement written from the callers.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;

/**
 * A guide over an activity: the screen is dimmed except for the highlighted views, each with a
 * tip layout placed by its position callback. With enableNext the views are shown one at a time
 * and next() moves on; after the last one (or a click, with autoRemove) the guide goes and onRemove
 * is called.
 */
public class HighLight implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnPosCallback {
        /** rightMargin and bottomMargin: the view's distance to the right and bottom of the screen. */
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    public interface LightShape {
        /** Draws the lit area of rectF with paint, which clears the dimming. */
        void shape(Canvas canvas, Paint paint, RectF rectF);
    }

    /** Where the tip goes; a right margin other than 0 aligns it to the right. */
    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
    }

    private static class ViewPosInfo {
        int layoutId;
        RectF rect;
        MarginInfo marginInfo;
        LightShape shape;
    }

    private final Context mContext;
    private final ViewGroup mAnchor;
    private final List<ViewPosInfo> mInfos = new ArrayList<>();
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mAutoRemove = true;
    private boolean mIntercept = true;
    private boolean mNext;
    private HighLightInterface.OnLayoutCallback mOnLayoutCallback;
    private HighLightInterface.OnClickCallback mClickCallback;
    private HighLightInterface.OnRemoveCallback mOnRemoveCallback;
    private FrameLayout mView;
    private int mCurrent;

    public HighLight(Context context) {
        mContext = context;
        mAnchor = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        mAnchor.getViewTreeObserver().addOnGlobalLayoutListener(this);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /** Whether a click on the guide removes it. */
    public HighLight autoRemove(boolean autoRemove) {
        mAutoRemove = autoRemove;
        return this;
    }

    /** Whether the guide takes the touches (and reports clicks) instead of the views under it. */
    public HighLight intercept(boolean intercept) {
        mIntercept = intercept;
        return this;
    }

    public HighLight enableNext() {
        mNext = true;
        return this;
    }

    public HighLight setOnLayoutCallback(HighLightInterface.OnLayoutCallback callback) {
        mOnLayoutCallback = callback;
        return this;
    }

    public HighLight setClickCallback(HighLightInterface.OnClickCallback callback) {
        mClickCallback = callback;
        return this;
    }

    public HighLight setOnRemoveCallback(HighLightInterface.OnRemoveCallback callback) {
        mOnRemoveCallback = callback;
        return this;
    }

    @Override
    public void onGlobalLayout() {
        mAnchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (mOnLayoutCallback != null) {
            mOnLayoutCallback.onLayouted();
        }
    }

    /** Adds the view with id viewId, as laid out now; a view not on screen is left out. */
    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        View view = mAnchor.findViewById(viewId);
        if (view == null) {
            return this;
        }
        int[] anchor = new int[2];
        int[] location = new int[2];
        mAnchor.getLocationInWindow(anchor);
        view.getLocationInWindow(location);
        ViewPosInfo info = new ViewPosInfo();
        info.layoutId = decorLayoutId;
        info.shape = lightShape;
        info.rect = new RectF(location[0] - anchor[0], location[1] - anchor[1],
                location[0] - anchor[0] + view.getWidth(), location[1] - anchor[1] + view.getHeight());
        info.marginInfo = new MarginInfo();
        onPosCallback.getPos(mAnchor.getWidth() - info.rect.right, mAnchor.getHeight() - info.rect.bottom, info.rect, info.marginInfo);
        mInfos.add(info);
        return this;
    }

    public HighLight show() {
        if (mView != null || mInfos.isEmpty()) {
            return this;
        }
        mView = new FrameLayout(mContext) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
                canvas.drawColor(0xCC000000);
                for (ViewPosInfo info : shown()) {
                    info.shape.shape(canvas, mClearPaint, info.rect);
                }
                canvas.restoreToCount(save);
                super.dispatchDraw(canvas);
            }
        };
        if (mIntercept) {
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickCallback != null) {
                        mClickCallback.onClick();
                    }
                    if (mAutoRemove) {
                        remove();
                    }
                }
            });
        }
        mAnchor.addView(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mCurrent = 0;
        showTips();
        return this;
    }

    private List<ViewPosInfo> shown() {
        return mNext ? mInfos.subList(mCurrent, mCurrent + 1) : mInfos;
    }

    private void showTips() {
        mView.removeAllViews();
        for (ViewPosInfo info : shown()) {
            View tip = LayoutInflater.from(mContext).inflate(info.layoutId, mView, false);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tip.getLayoutParams();
            MarginInfo m = info.marginInfo;
            lp.setMargins((int) m.leftMargin, (int) m.topMargin, (int) m.rightMargin, 0);
            lp.gravity = (m.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP;
            mView.addView(tip, lp);
        }
        mView.invalidate();
    }

    /** Shows the next view, or removes the guide after the last one. */
    public HighLight next() {
        if (mView != null && mNext && mCurrent < mInfos.size() - 1) {
            mCurrent++;
            showTips();
        } else {
            remove();
        }
        return this;
    }

    private void remove() {
        if (mView != null) {
            mAnchor.removeView(mView);
            mView = null;
            if (mOnRemoveCallback != null) {
                mOnRemoveCallback.onRemove();
            }
        }
    }
}
