package com.hikvision.hikconnect.sdk.device;

import com.hikvision.hikconnect.sdk.exception.HCNetSDKException;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx;
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt;
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt;
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel;
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup;
import com.ys.devicemgr.model.DeviceInfo;
import com.ys.devicemgr.model.ability.DeviceMapSupport;
import com.ys.devicemgr.model.ability.DeviceSupport;
import com.ys.devicemgr.model.filter.DeviceStatusInfo;
import com.ys.devicemgr.model.filter.DeviceSwitchType;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceInfo2;

/**
 * One cloud device as the lists, the player and the settings pages use it. A device from the
 * device manager reads its record through its DeviceInfoExt; one made on its own
 * (new DeviceInfoEx()) keeps what is set on it. The upgrade, site and service flags are what the
 * app last learnt and live as long as this object.
 */
public class DeviceInfoEx implements DeviceInfo2 {
    private DeviceInfoExt deviceInfoExt;
    private final DeviceInfo ownInfo = new DeviceInfo();
    private DeviceStatusInfo ownStatus;
    private int deviceAddType = 1;
    /** What the device can transcode its playback to, as it last told (the playback quality page asks it). */
    private final com.hikvision.hikconnect.sdk.deviceability.DeviceAbility deviceAbility = new com.hikvision.hikconnect.sdk.deviceability.DeviceAbility();

    /** As the status reports it: -1 none, 0 upgrading, 1 rebooting, 2 done, 3 or 17 failed, 14 waiting. */
    private int upgradeStatus = -1;
    private int upgradeProgress;
    private int upgradeErrorCode;
    /** 1 when the cloud has a newer firmware for the device. */
    private int needUpgrade;
    private boolean enable = true;
    private boolean tenant;
    private boolean readyARC;
    /** True until a site the device is in withholds sharing (DeviceSiteManager, which resets a device left out to true). */
    private boolean hasArcSharePermission = true;
    private boolean openTempService;
    private boolean tempEnable = true;
    private boolean openAttendanceService;
    private boolean openFlowService;
    private boolean healthCheckEnable = true;
    private String password;
    private String imagePwd;
    private String cloudSafeModePasswd;
    /** The local-network login (user, password, address) when the user gave one; a cloud device has none. */
    private String loginName;
    private String loginPassword;
    private String deviceIP;
    private int devicePort = 8000;
    private boolean lastLoginStatus;
    private int loginID = -1;
    private final NET_DVR_DEVICEINFO_V30 netDeviceInfo = new NET_DVR_DEVICEINFO_V30();

    public DeviceInfoEx() {
    }

    public DeviceInfoExt getDeviceInfoExt() {
        return deviceInfoExt;
    }

    public void setDeviceInfoExt(DeviceInfoExt deviceInfoExt) {
        this.deviceInfoExt = deviceInfoExt;
    }

    /** The record: the device manager's when there is one, else this object's own. */
    public DeviceInfo getDeviceInfo() {
        return deviceInfoExt != null ? deviceInfoExt.getDeviceInfo() : ownInfo;
    }

    @Override
    public String getDeviceID() { return getDeviceSerial(); }

    @Override
    public String getDeviceSerial() { return getDeviceInfo().getDeviceSerial(); }
    public void setDeviceSerial(String deviceSerial) { getDeviceInfo().setDeviceSerial(deviceSerial); }

    @Override
    public String getDeviceName() { return getDeviceInfo().getName(); }
    public void setDeviceName(String deviceName) { getDeviceInfo().setName(deviceName); }

    /** The model name, such as DS-2CD2043G0-I. */
    public String getModel() { return getDeviceInfo().getDeviceType(); }
    public String getFullModel() { return getDeviceInfo().getDeviceType(); }
    public void setModel(String model) { getDeviceInfo().setDeviceType(model); }

    public String getVersion() { return getDeviceInfo().getVersion(); }

    @Override
    public boolean isOnline() { return getDeviceInfo().getStatus() == 1; }

    /** 1 online, anything else offline. */
    public void setDeviceStatus(int status) { getDeviceInfo().setStatus(status); }

    @Override
    public DeviceModel getEnumModel() { return DeviceModel.getDeviceModel(getDeviceInfo()); }

    @Override
    public int getDeviceAddType() { return deviceAddType; }
    public void setDeviceAddType(int deviceAddType) { this.deviceAddType = deviceAddType; }

    @Override
    public DeviceSupport getDeviceSupport() {
        return deviceInfoExt != null ? deviceInfoExt.getDeviceSupport() : new DeviceMapSupport(ownInfo.getSupportExt());
    }

    /** Shared to this account by its owner. */
    @Override
    public boolean isShared() {
        int shared = getDeviceInfo().getIsShared();
        return shared == 2 || shared == 5;
    }

    @Override
    public boolean isSharing() { return isShared(); }

    /** Only the owner of a cloud device shares it on. */
    @Override
    public boolean supportShare() { return !isShared() && !isLocal(); }

    public String getShareOwner() { return isShared() ? getDeviceInfo().getOwnerName() : ""; }

    @Override
    public boolean isLocal() { return false; }

    /** A cloud device is known by its serial alone. */
    public String getFullSerial() { return getDeviceSerial(); }

    @Override
    public long getDeviceDbID() { return -1; }

    @Override
    public boolean isIPCDevice() { return DeviceModelGroup.IPC.isBelong(getEnumModel()); }

    /** Every device of this app is of the international edition. */
    public boolean isEN() { return true; }

    public List<CameraInfoEx> getCameraInfos() {
        List<CameraInfoEx> list = new ArrayList<>();
        if (deviceInfoExt != null) {
            for (CameraInfoExt cameraInfoExt : deviceInfoExt.getCameraInfoExts()) {
                list.add(cameraInfoExt.getCameraInfoEx());
            }
        }
        return list;
    }

    public CameraInfoEx getCameraInfo(int channelNo) {
        CameraInfoExt cameraInfoExt = deviceInfoExt == null ? null : deviceInfoExt.getCameraInfoExt(channelNo);
        return cameraInfoExt == null ? null : cameraInfoExt.getCameraInfoEx();
    }

    @Override
    public List<CameraInfoEx> getCameraListObj() { return getCameraInfos(); }

    @Override
    public int getCameraListSize() {
        return deviceInfoExt == null ? 0 : deviceInfoExt.getCameraInfos().size();
    }

    @Override
    public int getSupportChannelNum() { return getDeviceInfo().getChannelNumber(); }

    public DeviceStatusInfo getStatusInfo() {
        return deviceInfoExt != null ? deviceInfoExt.getStatusInfo() : ownStatus;
    }

    /** Also takes the upgrade state the status reports. */
    public void setStatusInfo(DeviceStatusInfo statusInfo) {
        if (deviceInfoExt != null) deviceInfoExt.setStatusInfo(statusInfo);
        else ownStatus = statusInfo;
        if (statusInfo != null) {
            upgradeStatus = statusInfo.getUpgradeStatus();
            upgradeProgress = statusInfo.getUpgradeProgress();
        }
    }

    /** Null when the device has never reported this switch. */
    @Override
    public Boolean getSwitchStatus(DeviceSwitchType type) {
        return deviceInfoExt == null ? null : deviceInfoExt.getSwitchStatus(type);
    }

    public void setSwitchStatus(DeviceSwitchType type, boolean enable) {
        if (deviceInfoExt != null) deviceInfoExt.setSwitchStatus(type, enable);
    }

    /** The PTZ speed chosen for the device, kept in the preferences; null before one was chosen. */
    public Integer getPtzSpeed() { return unnamed.PreferenceKeys.devicePtzSpeed.getValue(getDeviceSerial()); }

    public void setPtzSpeed(Integer speed) { unnamed.PreferenceKeys.devicePtzSpeed.putValue(getDeviceSerial(), speed); }

    public boolean isSupportSeekPlayback() { return getDeviceSupport().getSupportSeekPlayback() == 1; }

    public boolean isSupportRecordFilter() { return !getDeviceSupport().getSupportRecordSearchFilter().isEmpty(); }

    /** The device has a working disk (SD card) to play back from. */
    public boolean checkDeviceSDCard() {
        return deviceInfoExt != null && deviceInfoExt.checkDeviceDisk();
    }

    public int getUpgradeStatus() { return upgradeStatus; }
    public void setUpgradeStatus(int upgradeStatus) { this.upgradeStatus = upgradeStatus; }
    public int getUpgradeProgress() { return upgradeProgress; }
    public void setUpgradeProgress(int upgradeProgress) { this.upgradeProgress = upgradeProgress; }
    public int getUpgradeErrorCode() { return upgradeErrorCode; }
    public void setUpgradeErrorCode(int upgradeErrorCode) { this.upgradeErrorCode = upgradeErrorCode; }
    public int getNeedUpgrade() { return needUpgrade; }
    public void setNeedUpgrade(int needUpgrade) { this.needUpgrade = needUpgrade; }

    /** Until the app sets it, what the device's status reports. */
    public boolean hasUpgrade() {
        DeviceStatusInfo status = getStatusInfo();
        return needUpgrade == 1 || (needUpgrade == 0 && status != null && status.getUpgradeAvailable() == 1);
    }

    /** An upgrade the device prompts for by its own rules must be taken before it is used. */
    @Override
    public boolean isNeedForceUpgradeDevice() {
        return hasUpgrade() && getDeviceSupport().getSupportUpgradePromptRules() == 1;
    }

    /** The card shows a red dot while an upgrade waits. */
    @Override
    public boolean isShowRedDot() { return hasUpgrade(); }

    /** Entrusted to an installer's site by its owner. */
    @Override
    public boolean isHosted() { return getDeviceInfo().getHosted() == 1; }

    public boolean isHikConvergenceDevice() { return isHosted() || tenant; }

    @Override
    public boolean isEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }
    @Override
    public boolean isTenant() { return tenant; }
    public void setTenant(boolean tenant) { this.tenant = tenant; }
    public boolean isReadyARC() { return readyARC; }
    public void setReadyARC(boolean readyARC) { this.readyARC = readyARC; }

    @Override
    public boolean supportArcSharePermission() { return hasArcSharePermission; }
    public void setHasArcSharePermission(boolean hasArcSharePermission) { this.hasArcSharePermission = hasArcSharePermission; }

    public boolean isOpenTempService() { return openTempService; }
    public void setOpenTempService(boolean openTempService) { this.openTempService = openTempService; }
    /** The installer side may disable a thermometry device (setTempEnable(false)). */
    public boolean isTempEnable() { return tempEnable && openTempService && getDeviceSupport().getSupportTemperatureAlarm() == 1; }
    public void setTempEnable(boolean tempEnable) { this.tempEnable = tempEnable; }
    public boolean isOpenAttendanceService() { return openAttendanceService; }
    public void setOpenAttendanceService(boolean openAttendanceService) { this.openAttendanceService = openAttendanceService; }
    public boolean isOpenFlowService() { return openFlowService; }
    public void setOpenFlowService(boolean openFlowService) { this.openFlowService = openFlowService; }

    @Override
    public boolean isHealthCheckEnable() { return healthCheckEnable; }
    public void setHealthCheckEnable(boolean healthCheckEnable) { this.healthCheckEnable = healthCheckEnable; }

    /** The device's verification code, which the player needs for encrypted streams. */
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getImagePwd() { return imagePwd; }
    public void setImagePwd(String imagePwd) { this.imagePwd = imagePwd; }
    public String getCloudSafeModePasswd() { return cloudSafeModePasswd; }
    public void setCloudSafeModePasswd(String cloudSafeModePasswd) { this.cloudSafeModePasswd = cloudSafeModePasswd; }

    public String getLoginName() { return loginName; }
    public void setLoginName(String loginName) { this.loginName = loginName; }
    public String getLoginPassword() { return loginPassword; }
    public void setLoginPassword(String loginPassword) { this.loginPassword = loginPassword; }
    public String getDeviceIP() { return deviceIP; }
    public void setDeviceIP(String deviceIP) { this.deviceIP = deviceIP; }
    /** Whether the last local-network login succeeded. */
    public boolean getLastLoginStatus() { return lastLoginStatus; }
    public int getLoginID() { return loginID; }
    /** What the device told of itself at the last login (its alarm output count …). */
    public NET_DVR_DEVICEINFO_V30 getNetDeviceInfo() { return netDeviceInfo; }

    /** Logs in to the device on the local network; the login id, or an exception with the SDK's error. */
    public int loginDevice() throws HCNetSDKException {
        HCNetSDK sdk = HCNetSDK.getInstance();
        loginID = sdk.NET_DVR_Login_V30(deviceIP, devicePort, loginName, loginPassword, netDeviceInfo);
        lastLoginStatus = loginID >= 0;
        if (loginID < 0) {
            throw new HCNetSDKException("login failed", sdk.NET_DVR_GetLastError());
        }
        return loginID;
    }

    /**
     * Logs in as the older player core does: the login id, or -1 with the SDK's error kept as the
     * last error (ErrorCodeHelper).
     */
    public int login() {
        try {
            return loginDevice();
        } catch (HCNetSDKException e) {
            unnamed.ErrorCodeHelper.getInstance().setLastErrorCode(e.getErrorCode());
            return -1;
        }
    }

    public void logout() {
        logoutDevice();
    }

    public void logoutDevice() {
        if (loginID >= 0) {
            HCNetSDK.getInstance().NET_DVR_Logout_V30(loginID);
            loginID = -1;
        }
    }
    public com.hikvision.hikconnect.sdk.deviceability.DeviceAbility getDeviceAbility() { return deviceAbility; }
}
