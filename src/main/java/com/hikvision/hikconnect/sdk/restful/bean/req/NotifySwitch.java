package com.hikvision.hikconnect.sdk.restful.bean.req;

/** A device notification switch to set: which notification (reqType), the device, on (1) or off (0). */
public class NotifySwitch {
    public int reqType;
    public String serial;
    public int status;
}
