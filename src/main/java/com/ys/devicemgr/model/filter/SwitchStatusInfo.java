/*
 * Holds the on/off state of one switch, keyed by device serial, channel number and the switch's
 * type number; the no-argument constructor leaves every field at its default until the setters
 * fill it.
 */
package com.ys.devicemgr.model.filter;

/**
 * The on/off state of one switch (see DeviceSwitchType) of one device channel.
 */
public class SwitchStatusInfo {
    private String deviceSerial;
    private int channelNo;
    /**
     * Stores the raw number from DeviceSwitchType.getValue rather than the enum, so unknown
     * numbers are kept; DeviceSwitchType.valueOf(int) maps them back, or gives null.
     */
    private int type;
    private boolean enable;

    public SwitchStatusInfo() {
    }

    public SwitchStatusInfo(String deviceSerial, int channelNo, int type, boolean enable) {
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
        this.type = type;
        this.enable = enable;
    }

    public String getDeviceSerial() { return deviceSerial; }
    public void setDeviceSerial(String deviceSerial) { this.deviceSerial = deviceSerial; }
    public int getChannelNo() { return channelNo; }
    public void setChannelNo(int channelNo) { this.channelNo = channelNo; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public boolean isEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }
}
