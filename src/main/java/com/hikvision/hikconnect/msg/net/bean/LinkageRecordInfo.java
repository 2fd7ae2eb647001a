package com.hikvision.hikconnect.msg.net.bean;

/**
 * One run of a linkage rule: which device and event triggered it (triggerType, a
 * TriggerEventType value), which device acted and how (actionType with its comma-separated
 * actionValue), when it ran (executeTime, epoch ms) and its result (0 is success).
 */
public class LinkageRecordInfo {
    public String triggerDeviceSerial;
    public int triggerChannelNo;
    public int triggerType;
    public String actionDeviceSerial;
    public int actionChannel;
    public int actionType;
    public String actionValue;
    public long executeTime;
    public int result;

    public long getExecuteTime() {
        return executeTime;
    }
}
