package com.videogo.ezhybridnativesdk.nativemodules.update;

/**
 * An updated React Native bundle: its id (a page's "biz") and how a page showing it reloads (2 at once, 1 once the
 * page is paused).
 */
public class BidInfo {
    private final String bid;
    private final int reloadMode;

    public BidInfo(String bid, int reloadMode) {
        this.bid = bid;
        this.reloadMode = reloadMode;
    }

    public String getBid() {
        return bid;
    }

    public int getReloadMode() {
        return reloadMode;
    }
}
