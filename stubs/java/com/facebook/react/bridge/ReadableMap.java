// Stand-in for React Native's ReadableMap (small working replacement, own code written from the callers):
// a map as JS would pass it, backed by a LinkedHashMap.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReadableMap {

    final Map<String, Object> mValues = new LinkedHashMap<>();

    public boolean hasKey(String name) {
        return mValues.containsKey(name);
    }

    public boolean isNull(String name) {
        return mValues.get(name) == null;
    }

    public String getString(String name) {
        return (String) mValues.get(name);
    }

    public int getInt(String name) {
        return ((Number) mValues.get(name)).intValue();
    }

    public boolean getBoolean(String name) {
        return (Boolean) mValues.get(name);
    }

    public HashMap<String, Object> toHashMap() {
        return new HashMap<>(mValues);
    }

    @Override
    public String toString() {
        return mValues.toString();
    }
}
