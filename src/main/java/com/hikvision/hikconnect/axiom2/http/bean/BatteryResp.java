package com.hikvision.hikconnect.axiom2.http.bean;

/**
 * The panel's own battery: charge in percent and its state.
 */
public class BatteryResp {
    public Integer percent;
    public Status status;
    public String type;

    public enum Status {
        normal, low, fault, charging, notConnected
    }
}
