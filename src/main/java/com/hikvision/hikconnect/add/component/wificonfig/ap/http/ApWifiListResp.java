package com.hikvision.hikconnect.add.component.wificonfig.ap.http;

/** A device's answer on its hotspot to /PreNetwork/SecurityAndAccessPoint: what the Wi-Fi request is signed with. */
public class ApWifiListResp {
    public int statusCode;
    public SecurityInfo SecurityInfo;

    public static class SecurityInfo {
        public String salt = "";
        public int iterations = 1;
        public String challenge = "";
    }
}
