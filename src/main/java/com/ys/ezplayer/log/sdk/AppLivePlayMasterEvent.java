package com.ys.ezplayer.log.sdk;

/**
 * Statistics of one live view: window mode and count, video level, network and user timings.
 */
public class AppLivePlayMasterEvent extends AppPlayEvent {
    public int pm;
    public int pw;
    public int vl;
    public int netStatus;
    public long ust;
    public int ue;

    public void setVideoLevel(int level) {
        vl = level;
    }

    public void setUserStartTime() {
        ust = System.currentTimeMillis();
    }

    public void setUserExit(int exit) {
        ue = exit;
    }

    @Override
    public AppLivePlayMasterEvent clone() {
        return (AppLivePlayMasterEvent) super.clone();
    }
}
