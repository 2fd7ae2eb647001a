package com.ys.devicemgr.model.filter;

/**
 * The network a device is connected to, as it reports it.
 */
public class DeviceWifiInfo {
    private String deviceSerial;
    /** "wire", "wireless" or "4G" (a mobile network). */
    private String netType;
    private String ssid;
    private String bssid;
    private String password;
    /** Signal strength in percent. */
    private int signal;

    public String getDeviceSerial() { return deviceSerial; }
    public void setDeviceSerial(String deviceSerial) { this.deviceSerial = deviceSerial; }
    public String getNetType() { return netType; }
    public void setNetType(String netType) { this.netType = netType; }
    public String getSsid() { return ssid; }
    public void setSsid(String ssid) { this.ssid = ssid; }
    public String getBssid() { return bssid; }
    public void setBssid(String bssid) { this.bssid = bssid; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public int getSignal() { return signal; }
    public void setSignal(int signal) { this.signal = signal; }

    /** The signal in the four bars the cards draw: 0 none, 1 to 3 weak to strong. */
    public int getSignalLevel() {
        if (signal <= 0) return 0;
        if (signal < 40) return 1;
        if (signal < 70) return 2;
        return 3;
    }
}
