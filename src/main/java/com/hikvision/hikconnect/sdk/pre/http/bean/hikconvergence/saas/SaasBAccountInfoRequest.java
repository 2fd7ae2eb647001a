/*
 * Request body holding one device serial, set by its only constructor.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

/**
 * Names one attendance device.
 */
public class SaasBAccountInfoRequest {
    public String deviceSerial;

    public SaasBAccountInfoRequest(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
