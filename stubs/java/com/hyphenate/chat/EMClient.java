// Stand-in for the Hyphenate chat SDK's EMClient (small working replacement, own code written from the callers):
// the messaging and sign-in service kept in process. An account is made by its first sign-in (the server-side
// sign-up that the app's backend does is folded into it); later sign-ins must give the same password.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

import java.util.HashMap;
import java.util.Map;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final Map<String, String> mPasswords = new HashMap<>();
    private final EMChatManager mChatManager = new EMChatManager(this);
    private volatile String mCurrentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(String username, String password, EMCallBack callback) {
        int code = 0;
        String error = null;
        synchronized (this) {
            if (TextUtils.isEmpty(username)) {
                code = EMError.INVALID_USER_NAME;
                error = "Invalid user name";
            } else if (TextUtils.isEmpty(password)) {
                code = EMError.INVALID_PASSWORD;
                error = "Invalid password";
            } else if (mCurrentUser != null) {
                code = EMError.USER_ALREADY_LOGIN;
                error = "The user is already logged in";
            } else if (mPasswords.containsKey(username) && !mPasswords.get(username).equals(password)) {
                code = EMError.USER_AUTHENTICATION_FAILED;
                error = "Username or password is wrong";
            } else {
                mPasswords.put(username, password);
                mCurrentUser = username;
            }
        }
        if (code == 0) callback.onSuccess();
        else callback.onError(code, error);
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        mCurrentUser = null;
        if (callback != null) callback.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return mCurrentUser != null;
    }

    public String getCurrentUser() {
        return mCurrentUser;
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }
}
