/*
 * Supplies device and app identity strings: a brand label from a fixed list, fixed channel and
 * client type labels, the OS release, the model, and the installed app's version code and name
 * read from the package manager. The version readers swallow any lookup failure and return a
 * fallback value.
 */
package com.ant.health.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zenvitor.library.util.AppUtil;

public class DeviceInfoUtil {

    /**
     * 设备类型
     * @return "HUAWEI", "LENOVO", "XIAOMI", "OPPO", "VIVO", "MEIZU", "ZTE", "MOTO", "SAMSUNG", "ZUK", "OTHER_ANDROID"
     */
    public static String getDeviceTypeEnum() {
        // Brand matching is exact after trimming and upper-casing, e.g. " Xiaomi " becomes
        // "XIAOMI" and matches, while a sub-brand such as "REDMI" falls through to OTHER_ANDROID.
        String brand = Build.BRAND.trim().toUpperCase();
        String[] tBrands = {"HUAWEI", "LENOVO", "XIAOMI", "OPPO", "VIVO", "MEIZU", "ZTE", "MOTO", "SAMSUNG", "ZUK"};
        for (String tBrand : tBrands) {
            if (tBrand.equals(brand)) {
                //品牌列表
                return tBrand;
            }
        }
        //其他
        return "OTHER_ANDROID";
    }

    /**
     * 接入渠道
     * @return "APP"
     */
    public static String getLoginFromEnum() {
        return "APP";
    }

    /**
     * 设备类别
     * @return "PERSON_ANDROID"
     */
    public static String getClientApplicationEnum() {
        return "PERSON_ANDROID";
    }

    /**
     * Get operating system and version
     *
     * @return "OS x.x"
     */
    public static String getDeviceOs() {
        return "Android " + android.os.Build.VERSION.RELEASE;
    }

    /**
     * 当前app版本号（字符串）
     * @return 版本号
     */
    public static String getApplicationVersion() {
        String version = "";
        try {
            PackageManager pm = AppUtil.getContext().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(AppUtil.getContext().getPackageName(), 0);
            // The version code is returned as a decimal string, e.g. 105 gives "105"; an empty
            // string means the lookup threw.
            version = String.valueOf(packageInfo.versionCode);
        } catch (Exception ignored) {
        }
        return version;
    }

    /**
     * 当前app版本
     * @return 版本号
     */
    public static int versionCode() {
        // -1 is returned when the package lookup throws.
        int versioncode = -1;
        try {
            PackageManager pm = AppUtil.getContext().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(AppUtil.getContext().getPackageName(), 0);
            versioncode = packageInfo.versionCode;
        } catch (Exception ignored) {
        }
        return versioncode;
    }

    /**
     * 当前app版本名称
     *
     * @return 版本名称
     */
    public static String versionName() {
        // Empty string is returned when the package lookup throws.
        String versionName = "";
        try {
            PackageManager pm = AppUtil.getContext().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(AppUtil.getContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception ignored) {
        }
        return versionName;
    }

    /**
     * Get model of the device.
     * @return "model"
     */
    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }
}
