package com.ez.stream;

/**
 * Stand-in for the stream SDK's description of one recording to play (the native stream SDK is
 * not available here).
 */
public class VideoStreamInfo {
    public String beginTime = "";
    public String endTime = "";
    public String fileName = "";
    public int fileSize;
    public int type;
}
