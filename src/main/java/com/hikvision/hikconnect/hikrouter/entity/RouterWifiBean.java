package com.hikvision.hikconnect.hikrouter.entity;

/**
 * The router's Wi-Fi settings, read and written through RouterApi.
 */
public class RouterWifiBean {
}
