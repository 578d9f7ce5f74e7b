package com.zenvitor.library.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zenvitor.library.entity.AppUtilInitParams;
import com.zenvitor.library.entity.ClickViewEntity;
import com.zenvitor.library.entity.EncryptInfoEntity;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.UUID;

/**
 * 应用工具类。init must run first (in the Application), because most methods use the stored
 * context.
 */
public class AppUtil {

    /**
     * 本次启动的标识。init makes a new one, so activities created before it no longer match.
     */
    public static String APPLICATION_UUID = UUID.randomUUID().toString();
    /**
     * 运行环境，0 为正式环境
     */
    public static int VER;

    private static Context context;

    public static void init(AppUtilInitParams params) {
        context = params.getContext();
        VER = params.getVer();
        APPLICATION_UUID = UUID.randomUUID().toString();
    }

    public static Context getContext() {
        return context;
    }

    /** 字符串资源的值，用作 SharedPreferences 的键 */
    public static String getKey(int resId) {
        return context.getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static int widthPixels() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int heightPixels() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 中国大陆手机号：以 1 开头的 11 位数字 */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** 身份证号：15 位数字，或 17 位数字加一位数字或 X */
    public static boolean isIDCard(String idCard) {
        return idCard != null && idCard.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    /**
     * 脱敏显示。Phone keeps the first 3 and last 4 characters, ID card the first 3 and last 4,
     * name only the last character; gender, age and any other type are masked whole. Each hidden
     * character becomes "*", so masking a masked text gives the same text.
     */
    public static String encryptInfo(EncryptInfoEntity entity) {
        String text = entity.getText();
        if (text == null) {
            return "";
        }
        int head = 0, tail = 0;
        if (entity.getType() != null) {
            switch (entity.getType()) {
                case TYPE_PHONE:
                case TYPE_ID_CARD:
                    head = 3;
                    tail = 4;
                    break;
                case TYPE_NAME:
                    tail = 1;
                    break;
            }
        }
        int length = text.length();
        // Too short to keep anything, e.g. a one-character name: all of it is masked.
        if (length <= head + tail) {
            head = 0;
            tail = 0;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, head));
        for (int i = head; i < length - tail; i++) {
            sb.append('*');
        }
        return sb.append(text.substring(length - tail)).toString();
    }

    /** 按小数位数四舍五入，例如 ("12.345", 2) 得 "12.35"；空值得 "" */
    public static String scale(String value, int scale) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** 毫秒时长转 "mm:ss"，例如 65000 得 "01:05" */
    public static String toTime(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static void hideSoftInputFromWindow(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** 从 Fresco 缓存中清除该地址的图片，下次加载时重新请求 */
    public static void evictFrom(String url) {
        if (!TextUtils.isEmpty(url)) {
            Fresco.getImagePipeline().evictFromCache(Uri.parse(url));
        }
    }

    /**
     * 模拟点击控件：sends a down and an up event at the corner or edge the type names, inside the
     * view's own coordinates. An EditText gets the focus and the soft keyboard this way.
     */
    public static void clickView(ClickViewEntity entity) {
        View view = entity.getView();
        float x = 1, y = 1;
        if (entity.getType() != null) {
            String type = entity.getType().name();
            if (type.contains("RIGHT")) {
                x = view.getWidth() - 1;
            } else if (!type.contains("LEFT")) {
                x = view.getWidth() / 2f;
            }
            if (type.contains("BOTTOM")) {
                y = view.getHeight() - 1;
            } else if (!type.contains("TOP")) {
                y = view.getHeight() / 2f;
            }
        }
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /**
     * 选图返回的 Uri 转文件路径：file Uri, an external-storage or media document, or a content
     * Uri whose provider has the _data column. Returns null when no path can be found.
     */
    public static String getPathByUri4KitKat(Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Uri contentUri = uri;
        String selection = null;
        String[] selectionArgs = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            if (!"com.android.providers.media.documents".equals(uri.getAuthority())) {
                return null;
            }
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            selection = MediaStore.Images.Media._ID + "=?";
            selectionArgs = new String[]{split[1]};
        }
        Cursor cursor = context.getContentResolver().query(contentUri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
