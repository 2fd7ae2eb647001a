package com.hikvision.netsdk;

/**
 * Stand-in for the local device SDK's found recording (the native SDK is not available here).
 */
public class NET_DVR_FINDDATA_V30 {
    public String sFileName = "";
    public NET_DVR_TIME struStartTime = new NET_DVR_TIME();
    public NET_DVR_TIME struStopTime = new NET_DVR_TIME();
    public int dwFileSize;
    public byte byFileType;
}
