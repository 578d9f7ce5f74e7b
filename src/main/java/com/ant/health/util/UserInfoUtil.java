/*
 * Keeps the signed-in user in memory and in SPUtil storage as JSON, together with a login flag,
 * and builds authorized QR and bar code addresses. The in-memory user is loaded lazily from
 * storage on first read; login and setUserInfo write both copies, logout clears both. The login
 * flag starts from the stored value when the class loads and stays true only while a user with a
 * non-empty access token can be found.
 */
package com.ant.health.util;

import android.text.TextUtils;

import com.ant.health.R;
import com.ant.health.entity.UserInfo;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.SPUtil;

import java.net.URLEncoder;

/**
 * 用户信息
 */
public class UserInfoUtil {
    private static UserInfo mUserInfo = null;
    /**
     * Read once at class load, so storage must be usable by then.
     */
    private static boolean isLogin = SPUtil.getBoolean(AppUtil.getKey(R.string.SP_IS_LOGIN));
    private static boolean isHXLogin = false;

    //只是设置本地缓存
    public static void setUserInfo(UserInfo userinfo) {
        // Assigned before qrcode is called because qrcode reads the token from mUserInfo, so the
        // stored QR address carries the new user's token; a null argument throws here.
        mUserInfo = userinfo;
        mUserInfo.setQrcode_url(qrcode(mUserInfo.getUser_id()));
        SPUtil.putValue(AppUtil.getKey(R.string.USER_INFO), GsonUtil.toJson(mUserInfo));
    }

    //获取用户信息
    public static UserInfo getUserinfo() {
        if (mUserInfo == null) {
            String data = SPUtil.getString(AppUtil.getKey(R.string.USER_INFO));
            if (!TextUtils.isEmpty(data)) {
                // Stays null when nothing is stored.
                mUserInfo = GsonUtil.fromJson(data, UserInfo.class);
            }
        }
        return mUserInfo;
    }

    public static void login(UserInfo userinfo) {
        mUserInfo = userinfo;
        mUserInfo.setQrcode_url(qrcode(mUserInfo.getUser_id()));
        SPUtil.putValue(AppUtil.getKey(R.string.USER_INFO), GsonUtil.toJson(mUserInfo));
        isLogin = true;
        // Unlike setUserInfo, login also persists the flag, so a later class load starts as logged
        // in.
        SPUtil.putValue(AppUtil.getKey(R.string.SP_IS_LOGIN), isLogin);
    }

    public static boolean isLogin() {
        if (isLogin) {
            if (mUserInfo == null) {
                String data = SPUtil.getString(AppUtil.getKey(R.string.USER_INFO));
                // A set flag without stored user data counts as logged out; only the in-memory
                // flag changes, storage is left as is.
                if (TextUtils.isEmpty(data)) {
                    isLogin = false;
                    return isLogin;
                }
                mUserInfo = GsonUtil.fromJson(data, UserInfo.class);
            }
            // A user without an access token also counts as logged out.
            if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getAccess_token())) {
                isLogin = true;
            } else {
                isLogin = false;
            }
        }
        return isLogin;
    }

    public static boolean isHXLogin() {
        return isHXLogin;
    }

    public static void setHXLogin(boolean HXLogin) {
        isHXLogin = HXLogin;
    }

    //退出登录
    public static void logout() {
        // Does nothing when already logged out; the old QR address is passed to AppUtil.evictFrom
        // before the user is dropped.
        if (isLogin) {
            synchronized (UserInfoUtil.class) {
                isLogin = false;
                isHXLogin = false;
                if (mUserInfo != null) {
                    AppUtil.evictFrom(mUserInfo.getQrcode_url());
                }
                mUserInfo = null;
                SPUtil.remove(AppUtil.getKey(R.string.USER_INFO));
                SPUtil.remove(AppUtil.getKey(R.string.SP_IS_LOGIN));
            }
        }
    }

    public static String qrcode(String user_id) {
        StringBuilder sb = new StringBuilder();
        sb.append(ConfigUtil.HOST).append(ConfigUtil.PATIENT).append("qrcode/generate-qrcode-user-card");
        // If no user is held, the address ends right after "Authorization=" with no token or
        // user_id.
        sb.append("?").append("Authorization").append("=");   //token
        synchronized (UserInfoUtil.class) {
            if (mUserInfo != null) {
                try {
                    // URLEncoder turns spaces into "+", which are replaced by "%20": a token "abc"
                    // becomes "bearer%20abc".
                    sb.append(URLEncoder.encode("bearer " + mUserInfo.getAccess_token(), "utf-8").replaceAll("\\+", "%20"));
                    sb.append("&").append("user_id").append("=").append(URLEncoder.encode(user_id, "utf-8").replaceAll("\\+", "%20"));
                } catch (Exception ignored) {
                }
            }
        }
        return sb.toString();
    }

    public static String barcode(String data) {
        StringBuilder sb = new StringBuilder();
        sb.append(ConfigUtil.HOST).append(ConfigUtil.PATIENT).append("qrcode/get-bar-code");
        sb.append("?");
        try {
            // The key parameter always ends with "&", so without a user the address ends in "&";
            // if encoding throws the key is left out.
            sb.append("key").append("=").append(URLEncoder.encode(data, "utf-8").replaceAll("\\+", "%20")).append("&");
        } catch (Exception ignored) {
        }
        synchronized (UserInfoUtil.class) {
            if (mUserInfo != null) {
                try {
                    sb.append("Authorization").append("=");   //token
                    sb.append(URLEncoder.encode("bearer " + mUserInfo.getAccess_token(), "utf-8").replaceAll("\\+", "%20"));
                } catch (Exception ignored) {
                }
            }
        }
        return sb.toString();
    }
}
