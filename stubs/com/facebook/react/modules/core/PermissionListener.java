package com.facebook.react.modules.core;

/** Stand-in: told the result of a permission request that a module made. */
public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
