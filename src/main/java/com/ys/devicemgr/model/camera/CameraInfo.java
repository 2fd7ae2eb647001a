package com.ys.devicemgr.model.camera;

import com.ys.devicemgr.DeviceManager;

/**
 * One camera (channel) of a device as the cloud's camera list reports it. Its fields take the
 * names of the list's JSON.
 */
public class CameraInfo {
    private String deviceSerial;
    private int channelNo;
    private String cameraName;
    private String cameraId;
    private int channelType;
    /** 1 online, anything else offline. */
    private int status = 1;
    /** 0 own, 2 or 5 shared to this account. */
    private int isShared;
    private int videoLevel = 2;
    private VideoQuality subStreamVideoQuality;
    private int remotePlayPermission = 1;
    /** What a shared camera lets this account do, one bit per action (see CameraInfoExt.SharePermission). */
    private int permission;

    public String getDeviceSerial() { return deviceSerial; }
    public void setDeviceSerial(String deviceSerial) { this.deviceSerial = deviceSerial; }
    public int getChannelNo() { return channelNo; }
    public void setChannelNo(int channelNo) { this.channelNo = channelNo; }
    public String getCameraName() { return cameraName; }
    public void setCameraName(String cameraName) { this.cameraName = cameraName; }
    public String getCameraId() { return cameraId; }
    public void setCameraId(String cameraId) { this.cameraId = cameraId; }
    public int getChannelType() { return channelType; }
    public void setChannelType(int channelType) { this.channelType = channelType; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public boolean isOnline() { return status == 1; }
    public int getIsShared() { return isShared; }
    public void setIsShared(int isShared) { this.isShared = isShared; }
    public int getVideoLevel() { return videoLevel; }
    public void setVideoLevel(int videoLevel) { this.videoLevel = videoLevel; }
    /** The quality the camera's sub stream plays at, when the cloud reports one. */
    public VideoQuality getSubStreamVideoQuality() { return subStreamVideoQuality; }
    public void setSubStreamVideoQuality(VideoQuality subStreamVideoQuality) { this.subStreamVideoQuality = subStreamVideoQuality; }

    public static class VideoQuality {
        private int videoLevel;

        public int getVideoLevel() { return videoLevel; }
        public void setVideoLevel(int videoLevel) { this.videoLevel = videoLevel; }
    }

    public int getRemotePlayPermission() { return remotePlayPermission; }
    public void setRemotePlayPermission(int remotePlayPermission) { this.remotePlayPermission = remotePlayPermission; }
    public int getPermission() { return permission; }
    public void setPermission(int permission) { this.permission = permission; }

    /** The share of this camera to this account, read from its permission bits. */
    public CameraShareInfo getCameraShareInfo() { return new CameraShareInfo(permission); }

    public static class CameraShareInfo {
        /** The owner lets this account set the recorder's alarms (the 0x40000 bit). */
        public static final int NVR_ALARM = 0x40000;

        private final int permission;

        CameraShareInfo(int permission) {
            this.permission = permission;
        }

        public boolean haveNvrAlarmPermission() { return (permission & NVR_ALARM) != 0; }
    }

    /** Keeps this record in the camera cache in place of the one of the same device and channel. */
    public void save() {
        DeviceManager.saveCameraInfo(this);
    }
}
