/*
 * Registers RNAliModule with React Native; each createNativeModules call builds a fresh module
 * bound to the given context, and the package adds no view managers.
 */
package com.ant.health.util.ali;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RNAliPackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // Exactly one module, returned in the fixed-size list that Arrays.asList creates.
    return Arrays.<NativeModule>asList(
        new RNAliModule(reactContext)
    );
  }

  /**
   * @see com.facebook.react.ReactPackage#createViewManagers(com.facebook.react.bridge.ReactApplicationContext)
   */
  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
