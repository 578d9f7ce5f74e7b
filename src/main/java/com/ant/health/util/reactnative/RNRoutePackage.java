/*
 * Registers RNRouteModule and RNAppUpdateModule with React Native and supplies no view managers.
 */
package com.ant.health.util.reactnative;

import com.ant.health.util.AppUpdateUtils.RNAppUpdateModule;
import com.ant.health.util.EmitUtil;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RNRoutePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // EmitUtil gets the context here, before either module is created, so that native code
        // such as ReactNativeActivity can emit events to JavaScript through it.
        EmitUtil.init(reactContext);
        return Arrays.<NativeModule>asList(new RNRouteModule(reactContext), new RNAppUpdateModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.<ViewManager>emptyList();
    }
}
