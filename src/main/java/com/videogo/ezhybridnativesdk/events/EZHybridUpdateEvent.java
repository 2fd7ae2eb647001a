package com.videogo.ezhybridnativesdk.events;

import com.videogo.ezhybridnativesdk.nativemodules.update.BidInfo;

/** A React Native bundle was updated; the pages showing it reload as its info says. */
public class EZHybridUpdateEvent {
    public final BidInfo bidInfo;

    public EZHybridUpdateEvent(BidInfo bidInfo) {
        this.bidInfo = bidInfo;
    }
}
