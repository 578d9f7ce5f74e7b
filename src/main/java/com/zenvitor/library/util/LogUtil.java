/*
 * Thin logging wrappers that print to standard output or Android's Log only when AppUtil.VER is
 * nonzero; otherwise every call does nothing.
 */
package com.zenvitor.library.util;

import android.util.Log;

public class LogUtil {

	/** 日志是否打印的开关 */
	private static final boolean IS_SYSTEM_OUT = AppUtil.VER != 0;

	/** 用System.out打印日志 */
	public static void print(String TAG, Object log) {
		if (LogUtil.IS_SYSTEM_OUT)
			System.out.println(new StringBuilder(TAG).append(" ---> ").append(
					String.valueOf(log)).toString());
	}

	/** 打印异常堆栈 */
	public static void printException(String TAG, Exception e) {
		if (LogUtil.IS_SYSTEM_OUT) {
			System.out.println(new StringBuilder(TAG).append(" ---> ")
					.toString());
			// The tag lines bracket the trace, which printStackTrace writes to standard error
			// rather than standard output.
			e.printStackTrace();
			System.out.println(new StringBuilder(TAG).append(" ---> ")
					.toString());
		}
	}

	/** 用Log.e打印日志 */
	public static void e(String TAG, Object log) {
		if (LogUtil.IS_SYSTEM_OUT)
			Log.e(TAG, String.valueOf(log));
	}

	public static void d(String TAG, Object log) {
		if (LogUtil.IS_SYSTEM_OUT)
			Log.d(TAG, String.valueOf(log));
	}
}
