package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

/**
 * Body of a remote device password reset.
 */
public class RemoteResetDevicePwdRequest {
    public String deviceSerial;
    public int resetPwdType;
}
