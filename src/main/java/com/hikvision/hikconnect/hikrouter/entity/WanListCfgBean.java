package com.hikvision.hikconnect.hikrouter.entity;

/**
 * The router's WAN ports, as RouterApi.getWanListConfig answers them.
 */
public class WanListCfgBean {
}
