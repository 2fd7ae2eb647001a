package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

/**
 * Body of a device password change.
 */
public class ResetDevicePwdRequest {
    public String deviceSerial;
    public String password;
    public String msgId;
    public String groupId;
    /** The reset key a remote reset got from the device; empty for a local one. */
    public String sourceKey;
}
