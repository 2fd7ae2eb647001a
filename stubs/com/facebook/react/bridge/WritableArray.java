package com.facebook.react.bridge;

/** Stand-in for React Native's array that Java fills for JS: called members only. */
public interface WritableArray extends ReadableArray {
    void pushMap(ReadableMap value);
}
