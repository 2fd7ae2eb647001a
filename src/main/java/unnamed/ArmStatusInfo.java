package unnamed;

import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel;

/**
 * The alarm panel as the app's device list knows it: who holds it, what it supports and where it stands.
 */
public class ArmStatusInfo {
    public String deviceSerial;
    public String deviceName;
    public String deviceType;
    public String model;
    public String displayModel;
    public String version;
    public String siteId;
    public String userName;
    public String permissionInfo;
    public int permissionType;
    public boolean isShared;
    public boolean isOnline;
    public boolean hasInstaller;
    public boolean hasSdCard;
    public boolean limitedAccess;
    public boolean supportNetConfig;
    public Integer supportLightWeight;
    public boolean needForceUpgrade;
    public boolean hasNewVersion;
    public boolean hasUpgrade;
    public boolean supportOnlineUpgrade;
    public boolean supportRemoteLog;
    public boolean useWebConfig;
    public boolean allowWifiConfig;
    public boolean isWaitingTrust;
    public boolean isTrusted;
    public boolean isHosted;
    public boolean isTenant;
    public boolean isPersonal;
    public boolean isAuthorized;
    public boolean needAuthorize;
    public boolean isKuIpod;
    public boolean canRename;
    public boolean canDelete;

    /** The kind of device the panel is, from its type. */
    public DeviceModel toDeviceModel() {
        return DeviceModel.getDeviceModel(deviceSerial, deviceType);
    }
    
    public DeviceModel getDeviceModel() {
        return toDeviceModel();
    }
}
