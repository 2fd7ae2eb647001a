package com.hikvision.hikconnect.hikrouter.entity;

/**
 * The router's Wi-Fi quality, as RouterApi.getWifiQuality answers it.
 */
public class WifiQuality {
}
