package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace;

/**
 * One attendance check-in or check-out; verifyMode 1 device check-in, 2 mobile check-in, 3 mobile check-out.
 */
public class HistoryInfo {
    public String eventTimeUTC;
    public int verifyMode;
    public String deviceName;
    public String deviceSerail;
    public String attendancescopeName;
    public String locationName;
}
