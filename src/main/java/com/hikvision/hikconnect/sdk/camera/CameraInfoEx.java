package com.hikvision.hikconnect.sdk.camera;

import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt;
import com.ys.devicemgr.model.camera.CameraInfo;

import unnamed.ChannelDevice;

/**
 * One camera as the lists and the player use it. A camera of a cloud device reads its record
 * through its CameraInfoExt; one made on its own (new CameraInfoEx()) keeps what is set on it.
 * The light and bell states are what the player last learnt from the device.
 */
public class CameraInfoEx implements ChannelDevice {
    private CameraInfoExt cameraInfoExt;
    private CameraInfo ownInfo = new CameraInfo();
    private int deviceAddType = 1;
    private int preVideoLevel = -1;
    /** 0 off, 1 on, 2 not to be switched, null not known yet. */
    private Integer supplementLightStatus;
    private Integer alarmLightStatus;
    private int alarmBellStatus;
    private int lockNum;
    private int powerPercent = -1;
    /** The playback transcoding chosen for the channel (the playback quality page). */
    private final CameraAbility cameraAbility = new CameraAbility();

    public CameraInfoEx() {
    }

    public CameraInfoExt getCameraInfoExt() {
        return cameraInfoExt;
    }

    public void setCameraInfoExt(CameraInfoExt cameraInfoExt) {
        this.cameraInfoExt = cameraInfoExt;
    }

    private CameraInfo info() {
        return cameraInfoExt != null ? cameraInfoExt.getCameraInfo() : ownInfo;
    }

    public String getDeviceSerial() { return info().getDeviceSerial(); }
    public void setDeviceSerial(String deviceSerial) { info().setDeviceSerial(deviceSerial); }

    @Override
    public String getDeviceId() { return getDeviceSerial(); }

    public String getDeviceID() { return getDeviceSerial(); }
    public void setDeviceID(String deviceId) { setDeviceSerial(deviceId); }

    /** 1 online, 2 offline. */
    public int getStatus() { return info().getStatus(); }
    public void setStatus(int status) { info().setStatus(status); }

    @Override
    public String getCameraName() { return info().getCameraName(); }
    public void setCameraName(String cameraName) { info().setCameraName(cameraName); }

    public String getCameraId() { return info().getCameraId(); }
    public String getCameraID() { return getCameraId(); }
    public void setCameraId(String cameraId) { info().setCameraId(cameraId); }

    @Override
    public int getChannelNo() { return info().getChannelNo(); }
    public void setChannelNo(int channelNo) { info().setChannelNo(channelNo); }

    @Override
    public int getChannelType() { return info().getChannelType(); }

    @Override
    public boolean isOnline() {
        if (cameraInfoExt != null && !cameraInfoExt.getDeviceInfoExt().isOnline()) return false;
        return info().getStatus() == 1;
    }

    /** 0 own, 2 or 5 shared to this account. */
    public int getIsShared() { return info().getIsShared(); }
    public void setIsShared(int isShared) { info().setIsShared(isShared); }

    public boolean isSharedCamera() {
        int shared = getIsShared();
        return shared == 2 || shared == 5;
    }

    @Override
    public boolean isSharing() { return isSharedCamera(); }

    public CameraInfoExt.SharePermission getSharePermission() {
        return new CameraInfoExt.SharePermission(info().getPermission());
    }

    @Override
    public int getRemotePlayPermission() {
        return isSharedCamera() ? getSharePermission().getPlaybackPermission() : info().getRemotePlayPermission();
    }

    @Override
    public int getPowerPrecent() { return powerPercent; }
    public void setPowerPrecent(int powerPercent) { this.powerPercent = powerPercent; }

    /** A recorder's channel 0 is the view of all its channels at once. */
    @Override
    public boolean hasChannelZero() {
        return cameraInfoExt != null && cameraInfoExt.getDeviceInfoExt().getDeviceSupport().getSupportDeviceChannel0Share() == 1;
    }

    @Override
    public int getDeviceAddType() { return deviceAddType; }
    public void setDeviceAddType(int deviceAddType) { this.deviceAddType = deviceAddType; }

    /** 0 smooth, 1 balanced, 2 HD, 3 super HD. */
    public int getVideoLevel() { return info().getVideoLevel(); }
    public void setVideoLevel(int videoLevel) { info().setVideoLevel(videoLevel); }

    /** Sets the level and keeps it in the camera cache. */
    public void updateVideoLevel(int videoLevel) {
        setVideoLevel(videoLevel);
        if (cameraInfoExt != null) cameraInfoExt.getCameraInfo().save();
    }

    /** The level when the camera can play at it (0 to 3), or null. */
    public Integer getVideoQualityInfo(int videoLevel) {
        return videoLevel >= 0 && videoLevel <= 3 ? videoLevel : null;
    }

    public int getPreVideoLevel() { return preVideoLevel; }
    public void setPreVideoLevel(int preVideoLevel) { this.preVideoLevel = preVideoLevel; }

    public Integer getSupplementLightStatus() { return supplementLightStatus; }
    public void setSupplementLightStatus(Integer supplementLightStatus) { this.supplementLightStatus = supplementLightStatus; }

    public Integer getAlarmLightStatus() { return alarmLightStatus; }
    public void setAlarmLightStatus(Integer alarmLightStatus) { this.alarmLightStatus = alarmLightStatus; }

    public int getAlarmBellStatus() { return alarmBellStatus; }
    public void setAlarmBellStatus(int alarmBellStatus) { this.alarmBellStatus = alarmBellStatus; }

    /**
     * How many locks the door station behind this camera opens: as set, else the relays its device
     * reports it controls (the cloud's capability supportRelayControlNum).
     */
    public int getLockNum() {
        if (lockNum > 0 || cameraInfoExt == null || cameraInfoExt.getDeviceInfoExt() == null) return lockNum;
        return cameraInfoExt.getDeviceInfoExt().getDeviceSupport().getSupportRelayControlNum();
    }
    /** The number of locks, or {@code defaultNum} while the device reports none. */
    public int getLockNum(int defaultNum) { return getLockNum() > 0 ? getLockNum() : defaultNum; }
    public void setLockNum(int lockNum) { this.lockNum = lockNum; }

    /** Takes over another camera's values: those of its record and those the player learnt. */
    public void copy(CameraInfoEx other) {
        CameraInfo from = other.info();
        CameraInfo to = info();
        to.setDeviceSerial(from.getDeviceSerial());
        to.setChannelNo(from.getChannelNo());
        to.setCameraName(from.getCameraName());
        to.setCameraId(from.getCameraId());
        to.setChannelType(from.getChannelType());
        to.setStatus(from.getStatus());
        to.setIsShared(from.getIsShared());
        to.setVideoLevel(from.getVideoLevel());
        to.setRemotePlayPermission(from.getRemotePlayPermission());
        to.setPermission(from.getPermission());
        deviceAddType = other.deviceAddType;
        preVideoLevel = other.preVideoLevel;
        supplementLightStatus = other.supplementLightStatus;
        alarmLightStatus = other.alarmLightStatus;
        alarmBellStatus = other.alarmBellStatus;
        lockNum = other.lockNum;
        powerPercent = other.powerPercent;
    }
    public CameraAbility getCameraAbility() { return cameraAbility; }
}
