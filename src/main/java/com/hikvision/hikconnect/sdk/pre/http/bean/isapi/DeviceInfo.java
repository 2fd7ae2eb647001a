package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * A device's basic information (ISAPI System/deviceInfo), written back to rename it.
 */
public class DeviceInfo {
}
