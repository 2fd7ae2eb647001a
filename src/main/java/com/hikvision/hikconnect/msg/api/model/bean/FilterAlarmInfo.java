package com.hikvision.hikconnect.msg.api.model.bean;

import com.hikvision.hikconnect.network.bean.ProguardFree;

/**
 * One alarm of a device's filtered alarm list: when and what it was and its picture.
 */
public class FilterAlarmInfo implements ProguardFree {
    public String alarmId;
    public String deviceSerial;
    public int channelNo;
    public int alarmType;
    public String alarmName;
    public String alarmTime;
    public String alarmPicUrl;
    public String picChecksum;
    public int picCrypt;
    public int state;
    public String customerType;
    public String customerInfo;
}
