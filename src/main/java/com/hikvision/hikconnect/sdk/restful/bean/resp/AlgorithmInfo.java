package com.hikvision.hikconnect.sdk.restful.bean.resp;

/** One of a device's algorithm settings: type "0" is the motion detection sensitivity. */
public class AlgorithmInfo {
    public String type;
    public String value;
    public int channelNo;

    public String getType() { return type; }

    public String getValue() { return value; }
}
