package com.ez.stream;

/**
 * Stand-in for the stream SDK's stream listener (the native stream SDK is not available here).
 */
public interface EZStreamCallback {
    void onDataCallBack(int iRecvDataType, byte[] pRecvData, int iDataLen);

    void onMessageCallBack(int iMsgType, int iErrorCode);

    void onStatisticsCallBack(int iStatisticsType, String pStatisticsData);
}
