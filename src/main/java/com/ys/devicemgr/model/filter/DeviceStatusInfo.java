package com.ys.devicemgr.model.filter;

import com.ys.devicemgr.DeviceManager;

/**
 * The changing state of one device: defence, disk, encryption, and the optional values that some
 * kinds of device report.
 */
public class DeviceStatusInfo {
    private String deviceSerial;
    /** 1 when the device's defence (alarm notification) is on. */
    private int globalStatus;
    private int isEncrypt;
    private String encryptPwd;
    /** The serial of the device that this one hangs from, such as a recorder's. */
    private String superDeviceSerial;
    /** -1 no disk, 0 the disk is fine, anything else an abnormal disk. */
    private int diskStatus;
    private int ipcDisturbStatus;
    private String chanDetectResult;
    private Optionals optionals = new Optionals();
    /** 1 when the cloud has newer firmware for the device. */
    private int upgradeAvailable;
    /** The firmware upgrade under way: -1 none, 0 upgrading, 1 rebooting, 2 done, 3 failed. */
    private int upgradeStatus = -1;
    /** Percent of the upgrade done. */
    private int upgradeProgress;

    public String getDeviceSerial() { return deviceSerial; }
    public void setDeviceSerial(String deviceSerial) { this.deviceSerial = deviceSerial; }
    public int getGlobalStatus() { return globalStatus; }
    public void setGlobalStatus(int globalStatus) { this.globalStatus = globalStatus; }
    public boolean isDefenceOn() { return globalStatus == 1; }
    public int getIsEncrypt() { return isEncrypt; }
    public void setIsEncrypt(int isEncrypt) { this.isEncrypt = isEncrypt; }
    public String getEncryptPwd() { return encryptPwd; }
    public void setEncryptPwd(String encryptPwd) { this.encryptPwd = encryptPwd; }
    public String getSuperDeviceSerial() { return superDeviceSerial; }
    public void setSuperDeviceSerial(String superDeviceSerial) { this.superDeviceSerial = superDeviceSerial; }
    public int getDiskStatus() { return diskStatus; }
    public void setDiskStatus(int diskStatus) { this.diskStatus = diskStatus; }
    public boolean isNoDisk() { return diskStatus == -1; }
    public boolean isDiskAbnormal() { return diskStatus != 0 && diskStatus != -1; }
    public int getIpcDisturbStatus() { return ipcDisturbStatus; }
    public void setIpcDisturbStatus(int ipcDisturbStatus) { this.ipcDisturbStatus = ipcDisturbStatus; }
    public String getChanDetectResult() { return chanDetectResult; }
    public void setChanDetectResult(String chanDetectResult) { this.chanDetectResult = chanDetectResult; }
    public int getUpgradeAvailable() { return upgradeAvailable; }
    public int getUpgradeStatus() { return upgradeStatus; }
    public int getUpgradeProgress() { return upgradeProgress; }
    public Optionals getOptionals() { return optionals; }
    public void setOptionals(Optionals optionals) { this.optionals = optionals; }

    /** Keeps this state as the cached state of its device. */
    public void save() {
        DeviceManager.saveStatusInfo(this);
    }

    /** Values that only some kinds of device report; -1 or null when the device has none. */
    public static class Optionals {
        private int acsOpenTime = -1;
        private int acsDoorStatus = -1;
        private String chimeMusic;
        private int batteryKeepAlive;
        private int powerRemaining = -1;
        private String language;
        private int funcKeyEnable = -1;

        public int getAcsOpenTime() { return acsOpenTime; }
        public void setAcsOpenTime(int acsOpenTime) { this.acsOpenTime = acsOpenTime; }
        public int getAcsDoorStatus() { return acsDoorStatus; }
        public void setAcsDoorStatus(int acsDoorStatus) { this.acsDoorStatus = acsDoorStatus; }
        public String getChimeMusic() { return chimeMusic; }
        public void setChimeMusic(String chimeMusic) { this.chimeMusic = chimeMusic; }
        public int getBatteryKeepAlive() { return batteryKeepAlive; }
        public void setBatteryKeepAlive(int batteryKeepAlive) { this.batteryKeepAlive = batteryKeepAlive; }
        public int getPowerRemaining() { return powerRemaining; }
        public void setPowerRemaining(int powerRemaining) { this.powerRemaining = powerRemaining; }
        public String getLanguage() { return language; }
        public void setLanguage(String language) { this.language = language; }
        public int getFuncKeyEnable() { return funcKeyEnable; }
        public void setFuncKeyEnable(int funcKeyEnable) { this.funcKeyEnable = funcKeyEnable; }
    }
}
