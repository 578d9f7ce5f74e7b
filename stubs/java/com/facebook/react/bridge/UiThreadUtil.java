// Stand-in for React Native's UiThreadUtil (small working replacement, own code written from the callers).
package com.facebook.react.bridge;

import android.os.Handler;
import android.os.Looper;

public class UiThreadUtil {

    /** Posts the runnable to the main thread's queue. */
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
