package com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res;

/**
 * A device's plain ISAPI status answer: statusCode 1 is success.
 */
public class NormalIsapiRes {
    public int statusCode;
    /** The device's reason when it refused, such as "noSetAlarmPassword". */
    public String errorMsg;
    /** The device's error code when it refused. */
    public int errorCode;
}
