/*
 * Request body made of a version string plus one SiteDevice per device, each filled through its
 * two setters.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

import java.util.List;

/**
 * A rejected site authorisation: the policy types each device keeps.
 */
public class SaasSiteRejectAuthorizeInfo {
    public String version;
    public List<SiteDevice> devices;

    public static class SiteDevice {
        public String deviceSerial;
        public int[] policys;

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public void setPolicys(int[] policys) {
            // Keeps the given array reference itself; no copy is made.
            this.policys = policys;
        }
    }
}
