package com.hikvision.netsdk;

/**
 * Stand-in for the local device SDK's device information filled in at login (the native SDK is not
 * available here).
 */
public class NET_DVR_DEVICEINFO_V30 {
    public byte byAlarmOutPortNum;
}
