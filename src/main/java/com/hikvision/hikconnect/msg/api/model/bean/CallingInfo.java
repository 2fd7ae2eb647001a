package com.hikvision.hikconnect.msg.api.model.bean;

import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx;
import com.hikvision.hikconnect.network.bean.ProguardFree;

import java.util.List;

/**
 * One entry of the call log: a call from a device (door station, doorbell) to the user. msgStatus
 * 0 is unread and 1 read. relationAlarms are the alarms the cloud ties to the call, and
 * relationAlarmExs the same alarms in the form the playback page takes.
 */
public class CallingInfo implements ProguardFree {
    public String callingId;
    public String callingTime;
    public String deviceSerial;
    public String deviceName;
    public int channelNo;
    public int msgStatus;
    public String callingType;
    public List<HcAlarmMessageBean.RelationAlarm> relationAlarms;
    public transient List<AlarmLogInfoEx> relationAlarmExs;
}
