/*
 * One alarm record as plain public fields. Only serial and channel also have getters, and
 * temperature and channel are boxed, so they may be null.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.thermometry;

/**
 * One body temperature (or mask) alarm.
 */
public class ThermometryMessageBean {
    public String id;
    public Float temperature;
    public String deviceSerial;
    public Integer channelNo;
    public String faceURL;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public Integer getChannelNo() {
        return channelNo;
    }
}
