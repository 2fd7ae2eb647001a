package com.hikvision.hikconnect.hikrouter.entity;

/**
 * The router's LED light setting, as RouterApi.getLedLightCfg answers it.
 */
public class LedLightCfg {
}
