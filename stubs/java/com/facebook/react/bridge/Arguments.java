// Stand-in for React Native's Arguments (small working replacement, own code written from the callers).
package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.Map;

public class Arguments {

    public static WritableMap createMap() {
        return new WritableMap();
    }

    public static WritableArray createArray() {
        return new WritableArray();
    }

    /** The map's texts, booleans and numbers (as JS numbers: double) in a Bundle, as React Native converts them. */
    public static Bundle toBundle(ReadableMap readableMap) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> e : readableMap.mValues.entrySet()) {
            Object value = e.getValue();
            if (value instanceof Boolean) bundle.putBoolean(e.getKey(), (Boolean) value);
            else if (value instanceof Number) bundle.putDouble(e.getKey(), ((Number) value).doubleValue());
            else bundle.putString(e.getKey(), (String) value);
        }
        return bundle;
    }
}
