package com.hikvision.netsdk;

/**
 * Stand-in for the local device SDK's time structure (the native SDK is not available here);
 * the month counts from 1.
 */
public class NET_DVR_TIME {
    public int dwYear;
    public int dwMonth;
    public int dwDay;
    public int dwHour;
    public int dwMinute;
    public int dwSecond;
}
