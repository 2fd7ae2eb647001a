package com.ys.ezplayer.log.app;

/**
 * Statistics of one play through the local network SDK: kind (1 local live, 2 local playback,
 * 3 remote live, 4 remote playback), channel, windows shown, and how it ended.
 */
public class AppLocalPlayEvent {
    public int type;
    public String sn;
    public int cn;
    public int screenCount;
    public int resultCode;
    public int error;
    public String resolution;
    public long startTime = System.currentTimeMillis();
    public long displayTime;
    public long stopTime;

    public AppLocalPlayEvent(int type, String sn, int cn, int screenCount) {
        this.type = type;
        this.sn = sn;
        this.cn = cn;
        this.screenCount = screenCount;
    }

    public void setDisplayTime(long time) {
        displayTime = time;
    }
}
