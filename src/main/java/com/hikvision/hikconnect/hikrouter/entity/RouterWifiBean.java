package com.hikvision.hikconnect.hikrouter.entity;

/**
 * The router's Wi-Fi settings, read and written through RouterApi: the 2.4 GHz network's name.
 */
public class RouterWifiBean {
    public String ssid24;
}
