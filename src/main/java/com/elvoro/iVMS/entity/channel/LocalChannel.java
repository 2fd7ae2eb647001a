package com.elvoro.iVMS.entity.channel;

import com.hikvision.hikconnect.sdk.camera.CameraInfoEx;

import unnamed.ChannelDevice;

/**
 * A channel of a device added on the local network, as the lists and the player take it.
 */
public class LocalChannel extends BaseChannel implements ChannelDevice {
    private boolean online = true;
    /** The stream the channel plays: 0 main, 1 sub. */
    private int streamType;
    /** How many windows may preview the channel at once; 0 without a limit. */
    private int previewLimit;
    private final ChannelCompress channelCompress = new ChannelCompress();

    public LocalChannel(long deviceDbId, int channelNo, int channelType, String name) {
        super(deviceDbId, channelNo, channelType, name);
    }

    public int getType() { return getChannelType(); }

    public int getNumber() { return getChannelNo(); }

    @Override
    public String getDeviceId() { return String.valueOf(getDeviceDbId()); }

    @Override
    public String getCameraName() { return getName(); }

    @Override
    public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }

    public int getStreamType() { return streamType; }
    public void setStreamType(int streamType) { this.streamType = streamType; }

    public int getPreviewLimit() { return previewLimit; }
    public void setPreviewLimit(int previewLimit) { this.previewLimit = previewLimit; }

    public ChannelCompress getChannelCompress() { return channelCompress; }

    @Override
    public boolean isSharing() { return false; }

    /** A local channel reports no battery. */
    @Override
    public int getPowerPrecent() { return -1; }

    @Override
    public boolean hasChannelZero() { return getChannelType() == 3; }

    /** The user who added the device may always play its recordings. */
    @Override
    public int getRemotePlayPermission() { return 1; }

    @Override
    public int getDeviceAddType() { return 0; }

    /** The channel as the player takes it. */
    public CameraInfoEx toCameraInfoEx() {
        CameraInfoEx cameraInfoEx = new CameraInfoEx();
        cameraInfoEx.setDeviceSerial(getDeviceId());
        cameraInfoEx.setCameraName(getName());
        cameraInfoEx.setChannelNo(getChannelNo());
        cameraInfoEx.setDeviceAddType(0);
        return cameraInfoEx;
    }
}
