package com.elvoro.iVMS.entity;

import com.elvoro.iVMS.base.constant.DeviceConstant;
import com.elvoro.iVMS.entity.channel.LocalChannel;
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx;
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel;
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup;
import com.ys.devicemgr.model.ability.DeviceMapSupport;
import com.ys.devicemgr.model.ability.DeviceSupport;
import com.ys.devicemgr.model.filter.DeviceSwitchType;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceInfo2;

/**
 * A device added on the local network (by address, not to the account). Its id is the one the
 * local device manager gave it; the player works on the DeviceInfoEx it converts to.
 */
public class LocalDevice implements DeviceInfo2 {
    private long localId = -1;
    private String name = "";
    private String model = "";
    private boolean online;
    /** The PTZ speed the user picked for this device (its PTZ mode); 5 until one is picked. */
    private int deviceMode = 5;
    private int channelTalkCount;
    /** The device's number of its first IP channel and of its first own channel (1 unless set). */
    private int channelOffset = 1;
    private int channelBase = 1;
    /** How the device is reached: by DDNS, by its IP address or domain, or through a relay. */
    private DeviceConstant.REG_MODE_TYPE_ENUM regMode = DeviceConstant.REG_MODE_TYPE_ENUM.IP_DOMAIN;
    private final List<LocalChannel> channels = new ArrayList<>();
    /** Where it is reached (its IP address or domain, or its DDNS name), and the user it is signed in as. */
    private String address = "";
    private int port = 8000;
    private String userName = "admin";
    private String password = "";

    public long getLocalId() { return localId; }
    public void setLocalId(long localId) { this.localId = localId; }

    @Override
    public String getDeviceID() { return String.valueOf(localId); }

    @Override
    public String getDeviceSerial() { return getDeviceID(); }

    @Override
    public String getDeviceName() { return name; }
    public void setDeviceName(String name) { this.name = name; }

    public void setModel(String model) { this.model = model; }

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }

    @Override
    public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }

    public DeviceConstant.REG_MODE_TYPE_ENUM getRegMode() { return regMode; }
    public void setRegMode(DeviceConstant.REG_MODE_TYPE_ENUM regMode) { this.regMode = regMode; }

    public int getDeviceMode() { return deviceMode; }
    public void setDeviceMode(int deviceMode) { this.deviceMode = deviceMode; }
    public int getPtzSpeed() { return deviceMode; }
    public void setPtzSpeed(int ptzSpeed) { this.deviceMode = ptzSpeed; }

    /** How many channels the device can talk on. */
    public int getChannelTalkCount() { return channelTalkCount; }
    public int getTalkChannelCount() { return channelTalkCount; }
    public void setChannelTalkCount(int channelTalkCount) { this.channelTalkCount = channelTalkCount; }

    public List<LocalChannel> getChannels() { return channels; }

    public int getChannelOffset() { return channelOffset; }
    public void setChannelOffset(int channelOffset) { this.channelOffset = channelOffset; }
    public int getChannelBase() { return channelBase; }
    public void setChannelBase(int channelBase) { this.channelBase = channelBase; }

    /** The channel of this type and number, or null. */
    public LocalChannel getChannel(int channelType, int channelNo) {
        for (LocalChannel channel : channels) {
            if (channel.getChannelType() == channelType && channel.getChannelNo() == channelNo) return channel;
        }
        return null;
    }

    @Override
    public DeviceModel getEnumModel() { return DeviceModel.getDeviceModel(getDeviceSerial(), model); }

    @Override
    public int getDeviceAddType() { return 0; }

    /** A local device reports no cloud abilities. */
    @Override
    public DeviceSupport getDeviceSupport() { return new DeviceMapSupport(null); }

    @Override
    public boolean isShared() { return false; }

    @Override
    public List<LocalChannel> getCameraListObj() { return channels; }

    @Override
    public int getCameraListSize() { return channels.size(); }

    @Override
    public boolean isLocal() { return true; }

    @Override
    public long getDeviceDbID() { return localId; }

    @Override
    public int getSupportChannelNum() { return channels.size(); }

    @Override
    public boolean isIPCDevice() { return DeviceModelGroup.IPC.isBelong(getEnumModel()); }

    @Override
    public boolean isSharing() { return false; }

    @Override
    public boolean supportShare() { return false; }

    @Override
    public boolean supportArcSharePermission() { return false; }

    @Override
    public boolean isEnable() { return true; }

    @Override
    public boolean isTenant() { return false; }

    @Override
    public boolean isHosted() { return false; }

    @Override
    public boolean isHealthCheckEnable() { return false; }

    @Override
    public boolean isShowRedDot() { return false; }

    @Override
    public boolean isNeedForceUpgradeDevice() { return false; }

    @Override
    public Boolean getSwitchStatus(DeviceSwitchType type) { return null; }

    /** The device as the player and the settings pages take it. */
    public DeviceInfoEx toDeviceInfoEx() {
        DeviceInfoEx deviceInfoEx = new DeviceInfoEx();
        deviceInfoEx.setDeviceSerial(getDeviceSerial());
        deviceInfoEx.setDeviceName(name);
        deviceInfoEx.setModel(model);
        deviceInfoEx.setDeviceStatus(online ? 1 : 0);
        deviceInfoEx.setDeviceAddType(0);
        return deviceInfoEx;
    }
}
