package com.elvoro.iVMS.entity.channel;

/**
 * One channel of a device added on the local network: its number on the device, its type and
 * its name.
 */
public class BaseChannel {
    private final long deviceDbId;
    private final int channelNo;
    private final int channelType;
    private String name;

    public BaseChannel(long deviceDbId, int channelNo, int channelType, String name) {
        this.deviceDbId = deviceDbId;
        this.channelNo = channelNo;
        this.channelType = channelType;
        this.name = name;
    }

    public long getDeviceDbId() { return deviceDbId; }

    public int getChannelNo() { return channelNo; }

    /** 0 an analog or IP camera channel, 3 the zero channel. */
    public int getChannelType() { return channelType; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
