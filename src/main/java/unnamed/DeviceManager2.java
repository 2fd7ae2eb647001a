package unnamed;

import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum;
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap;
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo;
import com.hikvision.hikconnect.axiom2.http.bean.OptionListResp;
import com.hikvision.hikconnect.axiom2.http.bean.RemotePermission;
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem;
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp;
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The alarm panel that the axiom2 screens work on, and what the app has learnt of it in this
 * session: the login user and role, permissions, subsystems, zones and the panel's protocol level.
 * One instance for the whole app; clear() forgets the panel's data, reset() also the login.
 */
public class DeviceManager2 {
    public static final DeviceManager2 instance = new DeviceManager2();

    public static DeviceManager2 getInstance() {
        return instance;
    }

    public static DeviceManager2 instance() {
        return instance;
    }

    private String deviceId = "";
    private String userName;
    private String userId;
    private String userRole;
    private String deviceVersion;
    private boolean shared;
    private int permissionType;
    private String permissionInfo;
    private boolean limitedAccess;
    private boolean mainTab;
    private boolean settingMode;
    private boolean debugMode;
    private boolean apConfigDone;
    private boolean apReconfig;
    private boolean subSysListMode;
    private boolean useWebConfig;
    /** Whether the pages take the panel's capabilities from CapCache instead of asking it. */
    private boolean useDefaultCap;
    private boolean hybrid;
    private int pagingLevel;
    private RemotePermission remotePermission;
    private final Map<String, Object> remotePermissionMap = new HashMap<>();
    private List<SubsysConfigItem> subsysConfigList = new ArrayList<>();
    private final List<SubsysInfo> subSysInfoList = new ArrayList<>();
    private final Map<Integer, ZoneStatusResp> zoneMap = new HashMap<>();
    private final List<DeviceInfo> mainDetectorList = new ArrayList<>();
    private final Map<String, Object> cache = new HashMap<>();
    private String frequencyBandStatus = "";
    /** The phone whose push settings are being edited, as its list page loaded it. */
    private MessageSendPhoneAdvancedInfo.PhoneAdvanced phoneAdvanced;

    public MessageSendPhoneAdvancedInfo.PhoneAdvanced getPhoneAdvanced() {
        return phoneAdvanced;
    }

    public void setPhoneAdvanced(MessageSendPhoneAdvancedInfo.PhoneAdvanced phoneAdvanced) {
        this.phoneAdvanced = phoneAdvanced;
    }

    /** The interval (seconds) within which a zone's repeated alarms call a phone once. */
    private int zoneAlarmTimeFilterCfg;

    public int getZoneAlarmTimeFilterCfg() {
        return zoneAlarmTimeFilterCfg;
    }

    public void setZoneAlarmTimeFilterCfg(int zoneAlarmTimeFilterCfg) {
        this.zoneAlarmTimeFilterCfg = zoneAlarmTimeFilterCfg;
    }

    // ---- the panel ----

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId == null ? "" : deviceId;
    }

    public String getCurrentDeviceId() {
        return deviceId;
    }

    public String currentDeviceId() {
        return deviceId;
    }

    public String getDeviceSerial() {
        return deviceId;
    }

    public String deviceSerial() {
        return deviceId;
    }

    public boolean hasDevice() {
        return !deviceId.isEmpty();
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    /** A hybrid panel (wired zones, wireless cards through its keypads); none of the panels seen so far is one. */
    public boolean isHybrid() {
        return hybrid;
    }

    // ---- the login user ----

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUsername() {
        return userName;
    }

    public String getCurrentUserName() {
        return userName;
    }

    public String getCurrentUsername() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** The id the app is known by to the panel in add-mode requests: the login user's id. */
    public String getClientId() {
        return userId;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public boolean isOperator() {
        return "Operator".equals(userRole);
    }

    public boolean getOperator() {
        return isOperator();
    }

    public boolean isAdmin() {
        return !shared;
    }

    public boolean isShared() {
        return shared;
    }

    public boolean getShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public int getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    public String getPermissionInfo() {
        return permissionInfo;
    }

    public void setPermissionInfo(String permissionInfo) {
        this.permissionInfo = permissionInfo;
    }

    public boolean getLimitedAccess() {
        return limitedAccess;
    }

    public void setLimitedAccess(boolean limitedAccess) {
        this.limitedAccess = limitedAccess;
    }

    public RemotePermission getRemotePermission() {
        return remotePermission;
    }

    public RemotePermission remotePermission() {
        return remotePermission;
    }

    public void setRemotePermission(RemotePermission remotePermission) {
        this.remotePermission = remotePermission;
    }

    public Map<String, Object> getRemotePermissionMap() {
        return remotePermissionMap;
    }

    // ---- how the screens are reached ----

    public boolean isMainTabMode() {
        return mainTab;
    }

    public boolean isMainTabShown() {
        return mainTab;
    }

    public boolean getMainTabEnabled() {
        return mainTab;
    }

    public boolean getUseMainTab() {
        return mainTab;
    }

    public void setMainTabMode(boolean mainTab) {
        this.mainTab = mainTab;
    }

    public boolean isSettingMode() {
        return settingMode;
    }

    public void setSettingMode(boolean settingMode) {
        this.settingMode = settingMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isApConfigDone() {
        return apConfigDone;
    }

    public void setApConfigDone(boolean apConfigDone) {
        this.apConfigDone = apConfigDone;
    }

    public boolean isApReconfig() {
        return apReconfig;
    }

    public void setApReconfig(boolean apReconfig) {
        this.apReconfig = apReconfig;
    }

    public boolean getUseWebConfig() {
        return useWebConfig;
    }

    public void setUseWebConfig(boolean useWebConfig) {
        this.useWebConfig = useWebConfig;
    }

    public boolean getSupportWebConfig() {
        return useWebConfig;
    }

    // ---- the panel's protocol ----

    private boolean localMode;
    private boolean supportV2;

    /** The panel is reached on the local network, not through the cloud; its capabilities come from CapCache. */
    public boolean isLocalMode() {
        return localMode;
    }

    public void setLocalMode(boolean localMode) {
        this.localMode = localMode;
    }

    /** The panel speaks the second version of the protocol, whose settings page has its own presenter. */
    public boolean isSupportV2() {
        return supportV2;
    }

    public void setSupportV2(boolean supportV2) {
        this.supportV2 = supportV2;
    }

    /** The same flag, under the name the status and user pages read it by. */
    public boolean isV2Protocol() {
        return supportV2;
    }

    /**
     * 3 and above: the host status is queried page by page.
     */
    public int getPagingLevel() {
        return pagingLevel;
    }

    public int getPagingQueryLevel() {
        return pagingLevel;
    }

    public void setPagingLevel(int pagingLevel) {
        this.pagingLevel = pagingLevel;
    }

    /**
     * Subsystems are armed and disarmed as a list (one request) rather than one by one.
     */
    public boolean isSubSysListMode() {
        return subSysListMode || shared;
    }

    public void setSubSysListMode(boolean subSysListMode) {
        this.subSysListMode = subSysListMode;
    }

    // ---- subsystems and zones ----

    public List<SubsysConfigItem> getSubsysConfigList() {
        return subsysConfigList;
    }

    public void setSubsysConfigList(List<SubsysConfigItem> subsysConfigList) {
        this.subsysConfigList = subsysConfigList == null ? new ArrayList<>() : subsysConfigList;
    }

    /**
     * The configuration of the subsystem with this id, or null.
     */
    public SubsysConfigItem getSubsysConfig(int id) {
        for (SubsysConfigItem item : subsysConfigList) {
            if (item != null && item.subSys != null && item.subSys.id != null && item.subSys.id == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * The name of the subsystem with this id, or null when it is unknown or has none.
     */
    public String getSubSystemName(int id) {
        SubsysConfigItem item = getSubsysConfig(id);
        return item == null || item.subSys == null ? null : item.subSys.name;
    }

    public String subsystemName(int id) {
        return getSubSystemName(id);
    }

    /**
     * The enabled subsystems with their arming state, as last shown.
     */
    public List<SubsysInfo> getSubSysInfoList() {
        return subSysInfoList;
    }

    public List<SubsysInfo> getSubList() {
        return subSysInfoList;
    }

    /** The output whose scenario page is open (ScenarioBaseActivity). */
    private com.hikvision.hikconnect.axiom2.http.bean.OutputInfo outputInfo;

    public com.hikvision.hikconnect.axiom2.http.bean.OutputInfo getOutputInfo() {
        return outputInfo;
    }

    public void setOutputInfo(com.hikvision.hikconnect.axiom2.http.bean.OutputInfo info) {
        outputInfo = info;
    }

    /** The arming times of the area whose page is open (SubsystemSettingSubscriber). */
    private com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeResp.SubSysTimeItem configSubSysTimeInfo;

    public com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeResp.SubSysTimeItem getConfigSubSysTimeInfo() {
        return configSubSysTimeInfo;
    }

    public void setConfigSubSysTimeInfo(com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeResp.SubSysTimeItem info) {
        configSubSysTimeInfo = info;
    }

    public Map<Integer, ZoneStatusResp> getZoneMap() {
        return zoneMap;
    }

    public Map<Integer, ZoneStatusResp> getZoneStatusMap() {
        return zoneMap;
    }

    public List<DeviceInfo> getMainDetectorList() {
        return mainDetectorList;
    }

    public Map<String, Object> getCache() {
        return cache;
    }

    /** The same object, under the name the home card's AX PRO presenter reads it by. */
    public static final DeviceManager2 cloudLoginManager = instance;

    /** How the app signs in to each AX PRO panel as its cloud user, by "serial_user". */
    private final Map<String, DeviceAuthInfo> authInfoMap = new HashMap<>();
    /** The cloud user's remote permissions on each panel, by serial. */
    private final Map<String, RemotePermission> permissionMap = new HashMap<>();
    private String randomKey;
    private String verifyCode;

    public void saveAuthInfo(String deviceSerial, DeviceAuthInfo authInfo, String userName) {
        authInfoMap.put(deviceSerial + "_" + userName, authInfo);
    }

    /** Null when the app has not signed in to the panel as this user yet. */
    public DeviceAuthInfo getDeviceAuthInfo(String deviceSerial, String userName) {
        return authInfoMap.get(deviceSerial + "_" + userName);
    }

    /** The app has signed in to the current panel as its cloud user; its users then come page by page (CloudUserCache). */
    public boolean isCloudUserMode() {
        return getDeviceAuthInfo(deviceId, userName) != null;
    }

    public DeviceAuthInfo getLoginInfo(String deviceSerial, String userName) {
        return getDeviceAuthInfo(deviceSerial, userName);
    }

    public Map<String, RemotePermission> getPermissionMap() {
        return permissionMap;
    }

    public String getRandomKey() {
        return randomKey;
    }

    public void setRandomKey(String randomKey) {
        this.randomKey = randomKey;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    /** What is kept of each panel (by serial) and of each channel (by "serial_channel"). */
    private final Map<String, Object> channelCache = new HashMap<>();

    public Map<String, Object> getChannelCache() {
        return channelCache;
    }

    /** Drops what is kept of the panel after the panel refused the request. */
    public void removeDeviceCache(String deviceSerial) {
        cache.remove(deviceSerial);
        channelCache.remove(deviceSerial);
        channelCache.keySet().removeIf(key -> key.startsWith(deviceSerial + "_"));
    }

    /** The same, once the panel has left the account. */
    public void removeDevice(String deviceSerial) {
        removeDeviceCache(deviceSerial);
    }

    /** Several panels are deleted at once: a panel then answers for each of the users it removes. */
    private boolean batchDelete;

    public boolean isBatchDelete() {
        return batchDelete;
    }

    public void setBatchDelete(boolean batchDelete) {
        this.batchDelete = batchDelete;
    }

    /** The account's credential on the current panel, made from its cloud user's salts. */
    private String encryptedCredential;

    public String getEncryptedCredential() {
        return encryptedCredential;
    }

    public void setEncryptedCredential(String encryptedCredential) {
        this.encryptedCredential = encryptedCredential;
    }

    // ---- peripherals ----

    /**
     * Wired peripherals can be added unless the panel's capability, once known, lists no local
     * access module to take them.
     */
    public boolean isWiredDeviceSupported() {
        Object cap = AreaPictureCache.INSTANCE.getIsapiDataCache().get(AlarmHostCap.class.getName());
        if (!(cap instanceof AlarmHostCap) || ((AlarmHostCap) cap).securityCPCap == null) {
            return true;
        }
        AlarmHostCap.SecurityCPCap cpCap = ((AlarmHostCap) cap).securityCPCap;
        return cpCap.localAccessModuleType != null && cpCap.localAccessModuleType.opt != null
                && !cpCap.localAccessModuleType.opt.isEmpty();
    }

    /**
     * True when the panel has a wireless receiver on its bus: wireless peripherals are then
     * enrolled through a chosen receiver.
     */
    public boolean getWirelessMode() {
        for (DeviceInfo device : AlarmHostStatusManager.INSTANCE.getMergedDevices()) {
            if (AccessModuleTypeEnum.RXRECEIVER.getType().equals(device.getAccessModuleType())
                    || AccessModuleTypeEnum.R3RECEIVER.getType().equals(device.getAccessModuleType())) {
                return true;
            }
        }
        return false;
    }

    /** A card is enrolled through a chosen wireless receiver when the panel has one on its bus. */
    public boolean getNeedSelectWirelessRecv() {
        return getWirelessMode();
    }

    public boolean getHasReceiver() {
        return getWirelessMode();
    }

    /** Register mode is entered for a chosen kind of peripheral, through a chosen receiver, when the panel has one. */
    public boolean getSupportDeviceType() {
        return getWirelessMode();
    }

    /**
     * The panel has reported what it supports, so the models offered for adding come from it.
     */
    public boolean isAlarmHostCapEnabled() {
        Object cap = AreaPictureCache.INSTANCE.getIsapiDataCache().get(AlarmHostCap.class.getName());
        return cap instanceof AlarmHostCap && ((AlarmHostCap) cap).securityCPCap != null;
    }

    /**
     * Keyfobs are not offered for adding when the panel's reported capability lists no keyfob model.
     */
    public boolean getHideRemoteControl() {
        if (!isAlarmHostCapEnabled()) {
            return false;
        }
        AlarmHostCap cap = (AlarmHostCap) AreaPictureCache.INSTANCE.getIsapiDataCache().get(AlarmHostCap.class.getName());
        OptionListResp models = cap.securityCPCap.remoteCtrlModel;
        return models == null || models.opt == null || models.opt.isEmpty();
    }

    /**
     * The radio band of the panel's receiver as the panel names it (see FrequencyBandEnum), empty
     * while unknown; models of the other band are then not offered for adding.
     */
    public String getFrequencyBandStatus() {
        return frequencyBandStatus;
    }

    public boolean isFrequencyBandEnabled() {
        return !frequencyBandStatus.isEmpty();
    }

    // ---- forgetting ----

    /**
     * Forgets the panel's data, keeping the panel and the login.
     */
    public void clear() {
        subsysConfigList = new ArrayList<>();
        subSysInfoList.clear();
        zoneMap.clear();
        mainDetectorList.clear();
        cache.clear();
    }

    /**
     * Forgets the panel's data and the login.
     */
    public void reset() {
        clear();
        userName = null;
        userRole = null;
        remotePermission = null;
        remotePermissionMap.clear();
    }

    public boolean getUseDefaultCap() {
        return useDefaultCap;
    }

    public void setUseDefaultCap(boolean useDefaultCap) {
        this.useDefaultCap = useDefaultCap;
    }
}
