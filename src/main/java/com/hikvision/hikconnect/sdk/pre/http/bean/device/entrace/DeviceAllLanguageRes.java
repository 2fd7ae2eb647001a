package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace;

/**
 * The languages a device can switch to.
 */
public class DeviceAllLanguageRes {
}
