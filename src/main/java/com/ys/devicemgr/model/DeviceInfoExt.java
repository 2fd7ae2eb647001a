/*
 * Gathers one device's record with its status, network, connection, cameras, switch states and
 * time plans, so callers read them all from one object. The capability support is built lazily
 * from the record's support string and cached along with that string, so replacing the record or
 * its map rebuilds it on the next call. Switch reads and writes both go through findSwitch, and
 * setSwitchStatus adds a channel-0 entry when nothing matches. The switch and time-plan lists are
 * final and handed out as they are, so callers change them in place.
 */
package com.ys.devicemgr.model;

import com.ys.devicemgr.model.ability.DeviceMapSupport;
import com.ys.devicemgr.model.ability.DeviceSupport;
import com.ys.devicemgr.model.camera.CameraInfo;
import com.ys.devicemgr.model.filter.DeviceStatusInfo;
import com.ys.devicemgr.model.filter.DeviceConnectionInfo;
import com.ys.devicemgr.model.filter.DeviceWifiInfo;
import com.ys.devicemgr.model.filter.DeviceSwitchType;
import com.ys.devicemgr.model.filter.SwitchStatusInfo;
import com.ys.devicemgr.model.filter.timeplan.TimePlanInfo;
import com.ys.devicemgr.model.filter.timeplan.TimePlanType;

import java.util.ArrayList;
import java.util.List;

/**
 * A device with all that the device manager knows of it: its record, its state, its network, its
 * switches, time plans and cameras.
 */
public class DeviceInfoExt {
    protected DeviceInfo deviceInfo;
    protected DeviceStatusInfo statusInfo;
    protected DeviceWifiInfo wifiInfo;
    protected DeviceConnectionInfo connectionInfo;
    protected List<CameraInfo> cameraInfos = new ArrayList<>();
    /**
     * getSwitchStatusInfos returns this list itself, so adding to the returned list changes this
     * object's switches.
     */
    protected final List<SwitchStatusInfo> switchStatusInfos = new ArrayList<>();
    protected final List<TimePlanInfo> timePlanInfos = new ArrayList<>();
    private DeviceSupport deviceSupport;
    /**
     * The capability string that deviceSupport was built from; getDeviceSupport compares it on
     * each call.
     */
    private String supportSource;

    public DeviceInfoExt(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getDeviceSerial() {
        // Reads through the record, so a null record throws NullPointerException here.
        return deviceInfo.getDeviceSerial();
    }

    public boolean isOnline() {
        // Status 1 is online; any other value counts as offline.
        return deviceInfo.getStatus() == 1;
    }

    /** Read again whenever the record's capability map changes. */
    public DeviceSupport getDeviceSupport() {
        String source = deviceInfo.getSupportExt();
        // Rebuilds when nothing is cached or the string differs, treating two nulls as equal. For
        // example, if the cached source was "a" and the record now gives null, support is rebuilt
        // from null.
        if (deviceSupport == null || (source == null ? supportSource != null : !source.equals(supportSource))) {
            deviceSupport = new DeviceMapSupport(source);
            supportSource = source;
        }
        return deviceSupport;
    }

    /** The device has a disk (SD card) that works. */
    public boolean checkDeviceDisk() {
        // False when no status is known. Only diskStatus 0 passes, because -1 is no disk and any
        // other value is abnormal; for example, 3 gives false.
        return statusInfo != null && !statusInfo.isNoDisk() && !statusInfo.isDiskAbnormal();
    }

    public DeviceStatusInfo getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(DeviceStatusInfo statusInfo) {
        this.statusInfo = statusInfo;
    }

    public DeviceConnectionInfo getConnectionInfo() {
        return connectionInfo;
    }

    public void setConnectionInfo(DeviceConnectionInfo connectionInfo) {
        this.connectionInfo = connectionInfo;
    }

    public DeviceWifiInfo getWifiInfo() {
        return wifiInfo;
    }

    public void setWifiInfo(DeviceWifiInfo wifiInfo) {
        this.wifiInfo = wifiInfo;
    }

    public List<CameraInfo> getCameraInfos() {
        return cameraInfos;
    }

    public void setCameraInfos(List<CameraInfo> cameraInfos) {
        // A null argument becomes an empty list, so callers can iterate getCameraInfos without a
        // null check.
        this.cameraInfos = cameraInfos == null ? new ArrayList<CameraInfo>() : cameraInfos;
    }

    /** The state of a switch of the device itself (channel 0, or the only channel); null when unknown. */
    public Boolean getSwitchStatus(DeviceSwitchType type) {
        SwitchStatusInfo info = findSwitch(type);
        return info == null ? null : info.isEnable();
    }

    public void setSwitchStatus(DeviceSwitchType type, boolean enable) {
        SwitchStatusInfo info = findSwitch(type);
        if (info == null) {
            // The new entry is on channel 0 with the device's serial, so the next findSwitch call
            // for this type finds it.
            switchStatusInfos.add(new SwitchStatusInfo(getDeviceSerial(), 0, type.getValue(), enable));
        } else {
            info.setEnable(enable);
        }
    }

    public List<SwitchStatusInfo> getSwitchStatusInfos() {
        return switchStatusInfos;
    }

    private SwitchStatusInfo findSwitch(DeviceSwitchType type) {
        for (SwitchStatusInfo info : switchStatusInfos) {
            // A channel-0 entry matches on any device, while entries on other channels match only
            // when the record has at most one channel. For example, on a 4-channel device with
            // only a channel-2 entry this returns null. The first match in list order wins.
            if (info.getType() == type.getValue() && (info.getChannelNo() == 0 || deviceInfo.getChannelNumber() <= 1)) return info;
        }
        return null;
    }

    public TimePlanInfo getTimePlanInfo(TimePlanType type) {
        for (TimePlanInfo info : timePlanInfos) {
            // Returns the first plan of this type in the list, whatever its channel.
            if (info.getType() == type.getValue()) return info;
        }
        return null;
    }

    public List<TimePlanInfo> getTimePlanInfos() {
        return timePlanInfos;
    }
}
