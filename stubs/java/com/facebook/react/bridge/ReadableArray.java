// Stand-in for React Native's ReadableArray (small working replacement, own code written from the callers):
// an array as JS would pass it, backed by an ArrayList.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class ReadableArray {

    final List<Object> mValues = new ArrayList<>();

    public int size() {
        return mValues.size();
    }

    public ReadableMap getMap(int index) {
        return (ReadableMap) mValues.get(index);
    }

    @Override
    public String toString() {
        return mValues.toString();
    }
}
