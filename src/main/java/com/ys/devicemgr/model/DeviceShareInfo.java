package com.ys.devicemgr.model;

/**
 * Who shared a device to this account, as the device list reads it.
 */
public class DeviceShareInfo {
    private String inviterName;
    private boolean shared;

    public String getInviterName() { return inviterName; }
    public void setInviterName(String inviterName) { this.inviterName = inviterName; }
    public boolean isShared() { return shared; }
    public void setShared(boolean shared) { this.shared = shared; }
}
