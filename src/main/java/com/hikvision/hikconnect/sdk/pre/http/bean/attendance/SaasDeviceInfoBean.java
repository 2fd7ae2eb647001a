package com.hikvision.hikconnect.sdk.pre.http.bean.attendance;

/**
 * The user's attendance devices.
 */
public class SaasDeviceInfoBean {
}
