package com.hikvision.hikconnect.axiom2.http.bean;

/**
 * How the panel is connected: wired, Wi-Fi and mobile state and signal.
 */
public class CommuniStatusResp {
    public String wired;
    public String wifi;
    public String mobile;
    public Integer wifiSignal;
    public Integer mobileSignal;
    public String connectedSIM;
    public String wifiName;
    public String mobileOperator;
    public String simNo;
    public String data;
}
