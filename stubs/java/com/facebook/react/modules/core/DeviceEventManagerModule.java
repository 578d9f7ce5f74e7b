// Stand-in for React Native's DeviceEventManagerModule (small working replacement, own code written from the callers).
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {

    /** JS module that receives device events; ReactContext.getJSModule hands out its implementation. */
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
