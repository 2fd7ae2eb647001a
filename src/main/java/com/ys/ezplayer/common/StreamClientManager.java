package com.ys.ezplayer.common;

import com.ez.stream.EZStreamClientManager;

/**
 * The one stream client manager of the player library, with the stream tokens it holds.
 */
public class StreamClientManager {
    private static final StreamClientManager INSTANCE = new StreamClientManager();
    private final EZStreamClientManager ezStreamClientManager = new EZStreamClientManager();
    private final java.util.Set<String> p2pPreviews = new java.util.HashSet<>();

    public static StreamClientManager getInstance() {
        return INSTANCE;
    }

    public EZStreamClientManager getEzStreamClientManager() {
        return ezStreamClientManager;
    }

    public int clearTokens() {
        return ezStreamClientManager.clearTokens();
    }

    /** Kind of NAT the phone is behind; 0 when unknown. */
    public int getCurrentNatType() {
        return 0;
    }

    /** Whether a P2P live view of the channel is still running. */
    public synchronized boolean isP2PPreviewing(String deviceSerial, int channelNo) {
        return p2pPreviews.contains(deviceSerial + "-" + channelNo);
    }

    public synchronized void setP2PPreviewing(String deviceSerial, int channelNo, boolean previewing) {
        if (previewing) {
            p2pPreviews.add(deviceSerial + "-" + channelNo);
        } else {
            p2pPreviews.remove(deviceSerial + "-" + channelNo);
        }
    }
}
