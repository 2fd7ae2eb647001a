package com.ys.devicemgr.model.filter;

/** How a device is reached on its own network: its local address. */
public class DeviceConnectionInfo {
    private String localIp;

    public String getLocalIp() { return localIp; }
    public void setLocalIp(String localIp) { this.localIp = localIp; }
}
