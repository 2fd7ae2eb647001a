package com.videogo.ezhybridnativesdk.events;

import com.facebook.react.bridge.ReadableMap;

/** New properties for the open React Native pages of one biz, posted on EventBus. */
public class EZHybridRefreshEvent {
    public final String biz;
    public final ReadableMap params;

    public EZHybridRefreshEvent(String biz, ReadableMap params) {
        this.biz = biz;
        this.params = params;
    }
}
