// Stand-in for React Native's WritableArray (small working replacement, own code written from the callers).
package com.facebook.react.bridge;

public class WritableArray extends ReadableArray {

    public void pushMap(WritableMap map) {
        mValues.add(map);
    }
}
