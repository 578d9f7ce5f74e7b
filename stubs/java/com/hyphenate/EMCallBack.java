// Stand-in for the Hyphenate chat SDK's EMCallBack (small working replacement, own code written from the callers).
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);
}
