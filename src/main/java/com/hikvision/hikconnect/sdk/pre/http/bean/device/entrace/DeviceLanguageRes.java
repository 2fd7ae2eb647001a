package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace;

/**
 * A device's current language.
 */
public class DeviceLanguageRes {
    public String language;
}
