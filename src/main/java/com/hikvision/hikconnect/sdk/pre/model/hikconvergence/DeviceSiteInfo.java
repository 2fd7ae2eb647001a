package com.hikvision.hikconnect.sdk.pre.model.hikconvergence;

/**
 * Which site a device belongs to and its trust state there: trustStatus 1 when the device is in
 * a provider's care, groupPushStatus 1 when its site is.
 */
public class DeviceSiteInfo {
    public String deviceSerial;
    public String siteId;
    public String siteName;
    public int trustStatus;
    public int groupPushStatus;
}
