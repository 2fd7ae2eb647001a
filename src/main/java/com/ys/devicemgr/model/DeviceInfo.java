/*
 * A plain bean filled from the device list JSON. DeviceManager.loadPage wraps each instance in a
 * DeviceInfoExt and caches it by serial. The getters and setters only read and write the fields.
 * save() is the one path back into the cache: it puts this record into the cached entry that has
 * the same serial.
 */
package com.ys.devicemgr.model;

import com.ys.devicemgr.DeviceManager;

/**
 * One device as the cloud's device list reports it. Its fields take the names of the list's JSON.
 */
public class DeviceInfo {
    /**
     * The cache key; loadPage drops records whose serial is null, and save only finds an entry
     * when this matches a cached serial.
     */
    private String deviceSerial;
    private String name;
    private String deviceType;
    private String deviceCategory;
    private String deviceSubCategory;
    private String version;
    /** 1 online, anything else offline. */
    private int status;
    private int channelNumber;
    private int offlineNotify;
    /** The capability map, {"index":value,...}. */
    private String supportExt;
    private DeviceShareInfo deviceShareInfo;
    private String ownerName;
    private int isShared;
    /** 1 when the owner has entrusted the device to an installer's site. */
    private int hosted;

    public String getDeviceSerial() { return deviceSerial; }
    public void setDeviceSerial(String deviceSerial) { this.deviceSerial = deviceSerial; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDeviceType() { return deviceType; }
    public void setDeviceType(String deviceType) { this.deviceType = deviceType; }
    public String getDeviceCategory() { return deviceCategory; }
    public void setDeviceCategory(String deviceCategory) { this.deviceCategory = deviceCategory; }
    public String getDeviceSubCategory() { return deviceSubCategory; }
    public void setDeviceSubCategory(String deviceSubCategory) { this.deviceSubCategory = deviceSubCategory; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getChannelNumber() { return channelNumber; }
    public void setChannelNumber(int channelNumber) { this.channelNumber = channelNumber; }
    public int getOfflineNotify() { return offlineNotify; }
    public void setOfflineNotify(int offlineNotify) { this.offlineNotify = offlineNotify; }
    public String getSupportExt() { return supportExt; }
    public void setSupportExt(String supportExt) { this.supportExt = supportExt; }
    public DeviceShareInfo getDeviceShareInfo() { return deviceShareInfo; }
    public void setDeviceShareInfo(DeviceShareInfo deviceShareInfo) { this.deviceShareInfo = deviceShareInfo; }
    public String getOwnerName() { return ownerName; }
    public void setOwnerName(String ownerName) { this.ownerName = ownerName; }
    public int getIsShared() { return isShared; }
    public void setIsShared(int isShared) { this.isShared = isShared; }
    public int getHosted() { return hosted; }
    public void setHosted(int hosted) { this.hosted = hosted; }

    /** Keeps this record in the device cache in place of the one with the same serial. */
    public void save() {
        // Only the local cache changes, and no cloud call is made; if the serial is not cached,
        // nothing happens.
        DeviceManager.saveDeviceInfo(this);
    }
}
