package com.hikvision.hikconnect.attendance.datasource.dao;

/**
 * An attendance (entrance) device of the user's attendance system, as the SaaS device list hands it
 * out: its serial and name, whether it is online (status 1), whether its door may be opened from
 * the app (openDoorRemote 1) and its picture watched (previewPermission 1), and its door's last
 * known contact (1 closed, 0 open, -1 not known).
 */
public class SaasDeviceInfo {
    public String deviceSerial;
    public String deviceName;
    public int status;
    public int openDoorRemote;
    public int previewPermission;
    public int doorStatus = -1;

    public boolean enablePreview() {
        return previewPermission == 1;
    }

    public void setDoorStatus(int doorStatus) {
        this.doorStatus = doorStatus;
    }
}
