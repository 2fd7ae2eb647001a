package com.ez.stream;

/**
 * Stand-in for the stream SDK's start parameters (the native stream SDK is not available here):
 * which device and channel to stream from, and for playback the time range.
 */
public class InitParam {
    public String szDevSerial = "";
    public String szDevIP = "";
    public int iDevPort;
    public String szUserName = "";
    public String szPassword = "";
    public String szStartTime = "";
    public String szStopTime = "";
    public String szSecretKey = "";
    public String szPermanetkey;
    public String szVtmIP = "";
    public int iVtmPort;
    public String szCloudServerIP = "";
    public int iCloudServerPort;
    public int iStorageVersion;
    public int iVideoType;
    public int iChannelNumber;
    public int iStreamType;
    public int iStreamSource;
    public int iStreamInhibit;
    public int iNetSDKUserId = -1;
    public int iNetSDKChannelNumber;
    public int iPlaybackSpeed = 1;
    public int iClnType;

    @Override
    public String toString() {
        return "InitParam[" + szDevSerial + "-" + iChannelNumber + " source=" + iStreamSource
                + " type=" + iStreamType + " " + szStartTime + ".." + szStopTime + "]";
    }
}
