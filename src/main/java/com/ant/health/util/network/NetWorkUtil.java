/*
 * Answers connectivity questions from the Context saved by init, which also initializes
 * NetworkRequest with that context. init must run before either check, since both dereference
 * context.
 */
package com.ant.health.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {
    
    private static Context context;
    
    public static void init(Context _context) {
        context = _context;
        NetworkRequest.init(_context);
    }
    
    /**
     * 是否有网络链接
     */
    public static boolean isNetWorkConnected() {
        // False when there is no ConnectivityManager or no active network; otherwise it returns
        // the active network's isAvailable flag.
        boolean netWorkConnected = false;
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        
        if (mConnectivityManager != null) {
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                netWorkConnected = mNetworkInfo.isAvailable();
            }
        }
        return netWorkConnected;
    }
    
    /**
     * 判断是否是wifi连接
     */
    public static boolean wifi() {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // True only for an active network of type TYPE_WIFI.
        return ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI;
    }
    
}
