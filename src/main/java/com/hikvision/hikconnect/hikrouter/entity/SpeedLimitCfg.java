package com.hikvision.hikconnect.hikrouter.entity;

/**
 * A terminal's speed limit, as RouterApi.setSpeedLimit sends it.
 */
public class SpeedLimitCfg {
}
