package com.hikvision.hikconnect.sdk.pre.model.device.add;

import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel;
import com.ys.devicemgr.model.DeviceInfo;
import com.ys.devicemgr.model.ability.DeviceMapSupport;
import com.ys.devicemgr.model.ability.DeviceSupport;

/**
 * A device as the cloud's serial-number search finds it, before it is added: the device record
 * with what the add flow needs besides (the serial to add it under, how many channels can still
 * be added, the masked contact of an owner who added it already).
 */
public class SearchDeviceInfo extends DeviceInfo {
    private String subSerial;
    private String fullSerial;
    private String releaseVersion;
    private String confuseContact;
    private int availableChannelCount;
    private int supportWifi;
    private int crossRegional;

    /** The model name, e.g. DS-2CD2143G2-I. */
    public String getModel() {
        return getDeviceType();
    }

    public String getDisplayName() {
        return getName();
    }

    public DeviceModel getDeviceModel() {
        return DeviceModel.getDeviceModel(this);
    }

    public DeviceSupport getDeviceSupport() {
        return new DeviceMapSupport(getSupportExt());
    }

    public String getSubSerial() {
        return subSerial;
    }

    public void setSubSerial(String subSerial) {
        this.subSerial = subSerial;
    }

    public String getFullSerial() {
        return fullSerial;
    }

    public String getReleaseVersion() {
        return releaseVersion;
    }

    public String getConfuseContact() {
        return confuseContact;
    }

    /** Above 0 the device can be added; 0 or -1 it is added already. */
    public int getAvailableChannelCount() {
        return availableChannelCount;
    }

    public int getSupportWifi() {
        return supportWifi;
    }

    /** 1 when the device is registered in another region than the account. */
    public int getCrossRegional() {
        return crossRegional;
    }
}
