package com.facebook.react.bridge;

/** Stand-in for React Native's map that Java fills for JS: called members only. */
public interface WritableMap extends ReadableMap {
    void putString(String key, String value);

    void putArray(String key, ReadableArray value);
}
