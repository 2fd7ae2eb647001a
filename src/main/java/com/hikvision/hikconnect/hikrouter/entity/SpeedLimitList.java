package com.hikvision.hikconnect.hikrouter.entity;

/**
 * The speed limits of a terminal, as RouterApi.getSpeedLimitList answers them.
 */
public class SpeedLimitList {
}
