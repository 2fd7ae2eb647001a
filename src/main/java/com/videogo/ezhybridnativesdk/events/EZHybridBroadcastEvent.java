package com.videogo.ezhybridnativesdk.events;

/** A message for the JS of one biz's open React Native pages, posted on EventBus. */
public class EZHybridBroadcastEvent {
    public final String biz;
    public final Object params;

    public EZHybridBroadcastEvent(String biz, Object params) {
        this.biz = biz;
        this.params = params;
    }
}
