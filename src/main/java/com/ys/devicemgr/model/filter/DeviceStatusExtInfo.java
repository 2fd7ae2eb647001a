package com.ys.devicemgr.model.filter;

/**
 * State of a device that the cloud reports apart from its main status: for now whether a newer
 * firmware is there for it.
 */
public class DeviceStatusExtInfo {
    private String deviceSerial;
    /** 1 when the cloud has a firmware upgrade for the device. */
    private int upgradeAvailable;

    public String getDeviceSerial() { return deviceSerial; }
    public void setDeviceSerial(String deviceSerial) { this.deviceSerial = deviceSerial; }
    public int getUpgradeAvailable() { return upgradeAvailable; }
    public void setUpgradeAvailable(int upgradeAvailable) { this.upgradeAvailable = upgradeAvailable; }
}
