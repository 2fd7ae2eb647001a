package com.facebook.react.common;

/** Stand-in: the lifecycle state of React Native's host. */
public enum LifecycleState {
    BEFORE_CREATE,
    BEFORE_RESUME,
    RESUMED
}
