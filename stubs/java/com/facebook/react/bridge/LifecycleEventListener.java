// Stand-in for React Native's LifecycleEventListener (small working replacement, own code written from the callers).
package com.facebook.react.bridge;

public interface LifecycleEventListener {

    void onHostResume();

    void onHostPause();

    void onHostDestroy();
}
