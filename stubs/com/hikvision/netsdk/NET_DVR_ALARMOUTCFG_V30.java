package com.hikvision.netsdk;

/**
 * Stand-in for the local device SDK's alarm output settings (the native SDK is not available
 * here).
 */
public class NET_DVR_ALARMOUTCFG_V30 {
    public byte[] sAlarmOutName = new byte[32];
}
