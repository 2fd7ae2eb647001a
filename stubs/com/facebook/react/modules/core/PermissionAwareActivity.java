package com.facebook.react.modules.core;

/** Stand-in: an activity that asks permissions for React Native's modules; called members only. */
public interface PermissionAwareActivity {
    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
