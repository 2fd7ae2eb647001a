package com.elvoro.iVMS.entity;

import com.elvoro.iVMS.entity.channel.LocalChannel;
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair;

import unnamed.ChannelDevice;
import unnamed.DeviceInfo2;
import unnamed.LocalDeviceManager;

/**
 * Names a camera of a device added on the local network by the device's database id and the
 * channel's number and type; the device and channel come from the local device manager.
 */
public class LocalDeviceCameraPair extends SimpleDeviceCameraPair {

    public LocalDeviceCameraPair(long deviceDbId, int channelNo, int channelType) {
        super(null, deviceDbId, channelNo, channelType);
    }

    @Override
    public DeviceInfo2 getIDeviceInfo() {
        return LocalDeviceManager.getInstance().getDeviceById(getDeviceDbId());
    }

    /** Null when the device or the channel is gone. */
    @Override
    public ChannelDevice getICameraInfo() {
        LocalDevice device = LocalDeviceManager.getInstance().getDeviceById(getDeviceDbId());
        if (device == null) return null;
        for (LocalChannel channel : device.getChannels()) {
            if (channel.getChannelNo() == getChannelNo() && channel.getChannelType() == getChannelType()) {
                return channel;
            }
        }
        return null;
    }
}
