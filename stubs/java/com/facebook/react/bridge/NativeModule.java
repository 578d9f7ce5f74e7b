// Stand-in for React Native's NativeModule (small working replacement, own code written from the callers).
package com.facebook.react.bridge;

public interface NativeModule {

    String getName();
}
