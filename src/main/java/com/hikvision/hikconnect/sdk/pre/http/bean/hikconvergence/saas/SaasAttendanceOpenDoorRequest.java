/*
 * Request body whose only constructor sets both fields at once.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

/**
 * Body of the remote door opening.
 */
public class SaasAttendanceOpenDoorRequest {
    public String deviceSerial;
    /**
     * Number of the door to open on that device.
     */
    public int doorNo;

    public SaasAttendanceOpenDoorRequest(String deviceSerial, int doorNo) {
        this.deviceSerial = deviceSerial;
        this.doorNo = doorNo;
    }
}
