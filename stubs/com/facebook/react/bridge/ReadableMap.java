package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * Stand-in for React Native's map handed between Java and JS (React Native can't run here, see
 * {@link ReactContext}).
 */
public interface ReadableMap {
    HashMap<String, Object> toHashMap();
}
