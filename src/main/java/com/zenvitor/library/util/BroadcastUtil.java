/*
 * Keeps one LocalBroadcastManager so app broadcasts stay in the process. Until init runs, lbm is
 * null: getLBM returns null and sendBroadcast throws NullPointerException.
 */
package com.zenvitor.library.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 应用内广播工具类。init must run first (in the Application).
 */
public class BroadcastUtil {

    private static LocalBroadcastManager lbm;

    public static void init(Context context) {
        lbm = LocalBroadcastManager.getInstance(context);
    }

    public static LocalBroadcastManager getLBM() {
        return lbm;
    }

    public static void sendBroadcast(Intent intent) {
        lbm.sendBroadcast(intent);
    }
}
