package com.hikvision.hikconnect.hikrouter.entity;

/**
 * A terminal's speed limit, as RouterApi.setSpeedLimit sends it: on or off, and the limits (Kbps).
 */
public class SpeedLimitCfg {
    public String macAddress;
    public boolean limitEnable;
    public float upLimit;
    public float downLimit;
}
