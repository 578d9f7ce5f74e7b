// Stand-in for the Hyphenate chat SDK's EMError codes (small working replacement, own code written from the callers).
package com.hyphenate;

public class EMError {

    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_AUTHENTICATION_FAILED = 202;
}
