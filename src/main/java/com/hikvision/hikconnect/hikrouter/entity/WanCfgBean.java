package com.hikvision.hikconnect.hikrouter.entity;

/**
 * A WAN port's settings, as RouterApi.setWanConfig sends them.
 */
public class WanCfgBean {
}
