package com.hikvision.hikconnect.hikrouter.entity;

/**
 * The router's WAN connection type, as RouterApi.getWanConnectType answers it.
 */
public class WanConnectType {
}
