/*
 * Keeps one static React context and sends named events with optional data to the JavaScript side
 * through the device event emitter.
 */
package com.ant.health.util;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import javax.annotation.Nullable;

/**
 * RN通信
 */
public class EmitUtil {
    private static ReactContext mReactContext;

    public static void init(ReactContext reactContext) {
        mReactContext = reactContext;
    }

    /**
     * 发送信号到RN端
     *
     * @param eventName 信号名称
     * @param data      数据
     */
    public static void emit(String eventName, @Nullable Object data) {
        // Events emitted before init is called are dropped without notice.
        if (mReactContext != null) {
            mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, data);
        }
    }
}
