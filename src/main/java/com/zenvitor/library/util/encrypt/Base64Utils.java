/*
 * Wraps Android's Base64 so callers encode bytes with one call and fixed flags.
 */
package com.zenvitor.library.util.encrypt;

import android.util.Base64;

/**
 * Base64 编码工具类
 */
public class Base64Utils {

    /** 标准 Base64，不换行 */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
