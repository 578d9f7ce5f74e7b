// Stand-in for React Native's WritableMap (small working replacement, own code written from the callers).
package com.facebook.react.bridge;

public class WritableMap extends ReadableMap {

    public void putString(String key, String value) {
        mValues.put(key, value);
    }

    public void putInt(String key, int value) {
        mValues.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        mValues.put(key, value);
    }

    public void merge(ReadableMap source) {
        mValues.putAll(source.mValues);
    }
}
