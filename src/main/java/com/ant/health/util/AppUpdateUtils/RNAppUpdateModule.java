/*
 * Exposes the update check and download to JavaScript as a React Native module. onNew and
 * mustUpdate are forwarded as events carrying version and updatecontent. The other callbacks do
 * nothing, so up-to-date, busy and failed checks produce no event.
 */
package com.ant.health.util.AppUpdateUtils;

import com.ant.health.util.EmitUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

public class RNAppUpdateModule extends ReactContextBaseJavaModule {

    public final String NAME = "RNAppUpdateModule";

    public RNAppUpdateModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void download() {
        AppUpdateUtil.download();
    }

    @ReactMethod
    public void checkForLocal() {
        AppUpdateUtil.checkForLocal(mAppUpdateUtilListener);
    }

    /**
     * version receives the cached update version and updatecontent the update content, matching
     * the argument order AppUpdateUtil passes.
     */
    private AppUpdateUtil.AppUpdateUtilListener mAppUpdateUtilListener = new AppUpdateUtil.AppUpdateUtilListener() {
        @Override
        public void isLast() {
        }

        @Override
        public void onNew(String version, String updatecontent) {
            WritableMap data = Arguments.createMap();
            data.putString("version", version);
            data.putString("updatecontent", updatecontent);
            EmitUtil.emit("onNew", data);
        }

        @Override
        public void mustUpdate(String version, String updatecontent) {
            WritableMap data = Arguments.createMap();
            data.putString("version", version);
            data.putString("updatecontent", updatecontent);
            EmitUtil.emit("mustUpdate", data);
        }

        @Override
        public void isDownloadingUpdate() {
        }

        @Override
        public void onFailure(String message) {
        }
    };
}
