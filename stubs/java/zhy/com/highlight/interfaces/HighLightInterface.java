// Stand-in for HighLight (zhy.com.highlight): a small working replacement written from the callers.
package zhy.com.highlight.interfaces;

/**
 * The callbacks of a HighLight guide.
 */
public interface HighLightInterface {

    interface OnLayoutCallback {
        /** The activity's views have been laid out: anchors can be measured now. */
        void onLayouted();
    }

    interface OnClickCallback {
        void onClick();
    }

    interface OnRemoveCallback {
        void onRemove();
    }
}
