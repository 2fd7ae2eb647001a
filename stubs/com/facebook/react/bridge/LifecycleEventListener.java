package com.facebook.react.bridge;

/** Stand-in for React Native's listener of the host activity's lifecycle, as the context tells it. */
public interface LifecycleEventListener {
    void onHostResume();

    void onHostPause();

    void onHostDestroy();
}
