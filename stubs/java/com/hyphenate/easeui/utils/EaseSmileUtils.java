// Stand-in for the EaseUI kit's EaseSmileUtils (small working replacement, own code written from the callers):
// no emoji images ship here, so the text is returned as a plain Spannable.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;

public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
    }
}
