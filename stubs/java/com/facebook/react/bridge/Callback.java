// Stand-in for React Native's Callback (small working replacement, own code written from the callers).
package com.facebook.react.bridge;

public interface Callback {

    void invoke(Object... args);
}
