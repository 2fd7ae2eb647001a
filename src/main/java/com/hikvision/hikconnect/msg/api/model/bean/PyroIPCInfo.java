package com.hikvision.hikconnect.msg.api.model.bean;

import com.hikvision.hikconnect.network.bean.ProguardFree;

/**
 * The camera an alarm-host message points to, so the message can open its video.
 */
public class PyroIPCInfo implements ProguardFree {
    public String deviceSerial;
    public int channelNo;
}
