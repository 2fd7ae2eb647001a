package com.hikvision.hikconnect.add.component.wificonfig.ap.http;

/** The Wi-Fi request to a device on its hotspot: the Wi-Fi, its password encrypted, and the signature. */
public class ApConfigReq {
    public String authorization;
    public WifiInfo WifiInfo;

    public static class WifiInfo {
        public String ssid;
        public String password;
    }
}
