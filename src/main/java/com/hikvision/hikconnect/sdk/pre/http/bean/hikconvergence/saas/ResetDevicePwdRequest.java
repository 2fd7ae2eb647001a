package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

/**
 * Body of a device password change.
 */
public class ResetDevicePwdRequest {
}
