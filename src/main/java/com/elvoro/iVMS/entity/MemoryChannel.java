package com.elvoro.iVMS.entity;

/**
 * A channel remembered for replay (recent live, the home tab's memory channels): device type 0 a
 * local device keyed by its database id, 1 a cloud device and 2 a gateway box camera keyed by
 * serial, plus the channel's number and type.
 */
public class MemoryChannel {
    private final int deviceType;
    private final long deviceDbId;
    private final String deviceSerialNo;
    private final int channelType;
    private final int channelNo;
    /** Window the channel played in; -1 when not placed. */
    private final int windowIndex;

    public MemoryChannel(int deviceType, long deviceDbId, String deviceSerialNo, int channelType,
                         int channelNo, int windowIndex) {
        this.deviceType = deviceType;
        this.deviceDbId = deviceDbId;
        this.deviceSerialNo = deviceSerialNo;
        this.channelType = channelType;
        this.channelNo = channelNo;
        this.windowIndex = windowIndex;
    }

    public int getDeviceType() { return deviceType; }

    public long getDeviceDbId() { return deviceDbId; }

    /** The local device's database id, as the replay pages name it. */
    public long getDeviceId() { return deviceDbId; }

    public String getDeviceSerialNo() { return deviceSerialNo; }

    public int getChannelType() { return channelType; }

    public int getChannelNo() { return channelNo; }
}
