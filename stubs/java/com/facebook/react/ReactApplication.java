// Stand-in for React Native's ReactApplication (small working replacement, own code written from the callers).
package com.facebook.react;

public interface ReactApplication {

    ReactNativeHost getReactNativeHost();
}
