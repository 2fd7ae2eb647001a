/*
 * Mutable bean for the nested Wi-Fi setting. The outer object holds the on/off flag, network name
 * and mode. WirelessSecurity holds the security mode and a Wpa block, and Wpa holds the algorithm,
 * shared key and key length. No setter checks its value, so nested objects stay null until set and
 * wpaKeyLength stays 0.
 */
package hik.common.os.confignetwork.bean;

/** A device's ISAPI Wi-Fi setting: the Wi-Fi it joins and how it signs in to it. */
public class DeviceWifiConfigRequest {
    private boolean enabled;
    private String ssid;
    private String wirelessNetworkMode;
    private WirelessSecurity wirelessSecurity;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public String getSsid() { return ssid; }
    public void setSsid(String ssid) { this.ssid = ssid; }
    public String getWirelessNetworkMode() { return wirelessNetworkMode; }
    public void setWirelessNetworkMode(String wirelessNetworkMode) { this.wirelessNetworkMode = wirelessNetworkMode; }
    public WirelessSecurity getWirelessSecurity() { return wirelessSecurity; }
    public void setWirelessSecurity(WirelessSecurity wirelessSecurity) { this.wirelessSecurity = wirelessSecurity; }

    public static class WirelessSecurity {
        private String securityMode;
        private Wpa wpa;

        public String getSecurityMode() { return securityMode; }
        public void setSecurityMode(String securityMode) { this.securityMode = securityMode; }
        public Wpa getWpa() { return wpa; }
        public void setWpa(Wpa wpa) { this.wpa = wpa; }
    }

    /**
     * Reached only through WirelessSecurity.getWpa, which returns null until setWpa is called, so
     * callers must check it before reading the key.
     */
    public static class Wpa {
        private String algorithmType;
        private String sharedKey;
        private int wpaKeyLength;

        public String getAlgorithmType() { return algorithmType; }
        public void setAlgorithmType(String algorithmType) { this.algorithmType = algorithmType; }
        public String getSharedKey() { return sharedKey; }
        public void setSharedKey(String sharedKey) { this.sharedKey = sharedKey; }
        public int getWpaKeyLength() { return wpaKeyLength; }
        public void setWpaKeyLength(int wpaKeyLength) { this.wpaKeyLength = wpaKeyLength; }
    }
}
