/*
 * Holds process-wide threading helpers: a Handler bound to the Looper of the thread that calls
 * init, a cached thread pool and a five-thread scheduled pool, all created by init. Every dispatch
 * method checks its target for null, so tasks submitted before init are silently dropped.
 */
package com.zenvitor.library.util;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 线程工具类
 */
public class ThreadUtil {

	private static Handler handler;
	private static ExecutorService mExecutorService;
	private static ScheduledExecutorService mScheduledExecutorService;
	private static final int corePoolSize = 5;

	public static void init() {
		// new Handler() binds to the calling thread's Looper, so init must run on a thread that
		// has one.
		handler = new Handler();
		// The cached pool creates threads on demand and reuses idle ones.
		mExecutorService = Executors.newCachedThreadPool();
		mScheduledExecutorService = Executors.newScheduledThreadPool(corePoolSize);
	}

	public static Handler getHandler() {
		return handler;
	}

	public static ExecutorService getExecutorService() {
		return mExecutorService;
	}

	public static ScheduledExecutorService getScheduledExecutorService() {
		return mScheduledExecutorService;
	}

	public static void post(Runnable runnable) {
		if (handler != null) {
			handler.post(runnable);
		}
	}

	public static void postDelayed(Runnable runnable, long delayMillis) {
		if (handler != null) {
			handler.postDelayed(runnable, delayMillis);
		}
	}

	public static void removeCallbacks(Runnable runnable) {
		if (handler != null) {
			handler.removeCallbacks(runnable);
		}
	}

	/**
	 * Tasks passed here run on the cached pool, so several may run at the same time.
	 */
	public static void execute(Runnable runnable) {
		if (mExecutorService != null) {
			mExecutorService.execute(runnable);
		}
	}

	public static void schedule(Runnable runnable, long time, TimeUnit timeunit) {
		if (mScheduledExecutorService != null) {
			mScheduledExecutorService.schedule(runnable, time, timeunit);
		}
	}
}
