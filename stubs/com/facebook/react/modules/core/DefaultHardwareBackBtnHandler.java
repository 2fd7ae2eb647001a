package com.facebook.react.modules.core;

/** Stand-in: what handles a back press that JS doesn't. */
public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
