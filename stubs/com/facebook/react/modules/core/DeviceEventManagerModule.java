package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

/** Stand-in: holds the JS module that receives device events. */
public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
