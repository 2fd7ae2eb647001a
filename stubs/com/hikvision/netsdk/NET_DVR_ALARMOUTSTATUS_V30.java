package com.hikvision.netsdk;

/**
 * Stand-in for the local device SDK's alarm output states (the native SDK is not available here).
 */
public class NET_DVR_ALARMOUTSTATUS_V30 {
    public byte[] Output = new byte[96];
}
