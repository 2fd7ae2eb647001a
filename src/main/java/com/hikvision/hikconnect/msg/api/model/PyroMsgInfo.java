package com.hikvision.hikconnect.msg.api.model;

import com.hikvision.hikconnect.msg.api.model.bean.PyroIPCInfo;

/**
 * A message from an alarm host (panel), kept in the local message store. time has the form
 * yyyy-MM-dd HH:mm:ss; isRead is 0 or 1.
 */
public class PyroMsgInfo {
    private String msgId;
    private int type;
    private String alert;
    private String title;
    private String deviceId;
    private String time;
    private int isRead;
    private PyroIPCInfo ipcInfo;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public PyroIPCInfo getIpcInfo() {
        return ipcInfo;
    }

    public void setIpcInfo(PyroIPCInfo ipcInfo) {
        this.ipcInfo = ipcInfo;
    }

    /** Takes over an alarm shown in the alarm page, so it can be stored as an alarm-host message. */
    public void convertFromAlarm(AlarmLogInfoEx alarm) {
        msgId = alarm.getAlarmLogId();
        alert = alarm.getSampleName();
        title = alarm.getObjectName();
        deviceId = alarm.getDeviceSerial();
        time = alarm.getAlarmStartTime();
        isRead = alarm.getCheckState() == 0 ? 0 : 1;
    }
}
