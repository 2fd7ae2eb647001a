package com.ys.devicemgr.model.filter.timeplan;

/**
 * One weekly time plan of a device channel: whether it is on, and its periods as the cloud gives them.
 */
public class TimePlanInfo {
    private String deviceSerial;
    private int channelNo;
    private int type;
    private int enable;
    private String timePlan;

    public String getDeviceSerial() { return deviceSerial; }
    public void setDeviceSerial(String deviceSerial) { this.deviceSerial = deviceSerial; }
    public int getChannelNo() { return channelNo; }
    public void setChannelNo(int channelNo) { this.channelNo = channelNo; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getEnable() { return enable; }
    public void setEnable(int enable) { this.enable = enable; }
    public String getTimePlan() { return timePlan; }
    public void setTimePlan(String timePlan) { this.timePlan = timePlan; }
}
