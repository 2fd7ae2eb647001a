package com.hikvision.hikconnect.sdk.pre.model.device.doorbell;

import java.io.Serializable;

/**
 * Who is calling through a video intercom: the calling device's type and
 * number, the call's id and when the call was raised.
 */
public class CallerInfo implements Serializable {
    public int devType;
    public int devNo;
    public String callId;
    private String alarmOccurTime;

    public String getAlarmOccurTime() {
        return alarmOccurTime;
    }

    public void setAlarmOccurTime(String alarmOccurTime) {
        this.alarmOccurTime = alarmOccurTime;
    }
}
