package unnamed;

import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType;
import com.hikvision.hikconnect.sdk.devicemgt.add.NetConfigType;
import com.hikvision.ys.pub.ap.NetConfigPurpose;

/**
 * What the add-device flow has learnt so far about the device being added: its serial and
 * verification code, its kind and model, how its network is being set up and why. One instance
 * lives for one run of the flow; setting instance to null starts afresh. The pages of the flow
 * name some values in more than one way (deviceId for the serial, veriCode for the code,
 * deviceType for the kind, purpose for the purpose); each pair reads and writes one value.
 */
public class AddConfigManager {

    public static AddConfigManager instance;

    private String deviceSerial;
    private String deviceVerifyCode;
    private String deviceModel;
    private String deviceTypeName;
    private String deviceSubCategory;
    private String macIp;
    private String extra;
    private String addCameraData;
    private Object cachedData;
    private int addStep;
    private AddDeviceType addDeviceType;
    private NetConfigType netConfigType;
    private NetConfigPurpose netConfigPurpose = NetConfigPurpose.DEVICE_ADD;

    public static synchronized AddConfigManager getInstance() {
        if (instance == null) {
            instance = new AddConfigManager();
        }
        return instance;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getDeviceId() {
        return deviceSerial;
    }

    public void setDeviceId(String deviceId) {
        this.deviceSerial = deviceId;
    }

    public String getDeviceVerifyCode() {
        return deviceVerifyCode;
    }

    public void setDeviceVerifyCode(String deviceVerifyCode) {
        this.deviceVerifyCode = deviceVerifyCode;
    }

    public String getVeriCode() {
        return deviceVerifyCode;
    }

    public void setVeriCode(String veriCode) {
        this.deviceVerifyCode = veriCode;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public String getDeviceSubCategory() {
        return deviceSubCategory;
    }

    public void setDeviceSubCategory(String deviceSubCategory) {
        this.deviceSubCategory = deviceSubCategory;
    }

    public String getMacIp() {
        return macIp;
    }

    public void setMacIp(String macIp) {
        this.macIp = macIp;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** The model the search reported, as the add-flow logs name the device. */
    public String getAddCameraData() {
        return addCameraData != null ? addCameraData : deviceModel;
    }

    public void setAddCameraData(String addCameraData) {
        this.addCameraData = addCameraData;
    }

    public Object getCachedData() {
        return cachedData;
    }

    public void setCachedData(Object cachedData) {
        this.cachedData = cachedData;
    }

    public int getAddStep() {
        return addStep;
    }

    public void setAddStep(int addStep) {
        this.addStep = addStep;
    }

    public AddDeviceType getAddDeviceType() {
        return addDeviceType;
    }

    public void setAddDeviceType(AddDeviceType addDeviceType) {
        this.addDeviceType = addDeviceType;
    }

    public AddDeviceType getDeviceType() {
        return addDeviceType;
    }

    public void setDeviceType(AddDeviceType deviceType) {
        this.addDeviceType = deviceType;
    }

    public AddDeviceType getDeviceTypeId() {
        return addDeviceType;
    }

    public void setDeviceTypeId(AddDeviceType deviceTypeId) {
        this.addDeviceType = deviceTypeId;
    }

    public NetConfigType getNetConfigType() {
        return netConfigType;
    }

    public void setNetConfigType(NetConfigType netConfigType) {
        this.netConfigType = netConfigType;
    }

    public NetConfigType getAddType() {
        return netConfigType;
    }

    public NetConfigPurpose getNetConfigPurpose() {
        return netConfigPurpose;
    }

    public void setNetConfigPurpose(NetConfigPurpose netConfigPurpose) {
        this.netConfigPurpose = netConfigPurpose;
    }

    public NetConfigPurpose getPurpose() {
        return netConfigPurpose;
    }

    public NetConfigPurpose getDclogAddSource() {
        return netConfigPurpose;
    }

    /** True when the device's network can be set up from the phone (hotspot or wired link). */
    public boolean isSupportNetConfig() {
        return addDeviceType != null && (addDeviceType.isManualSwitchAP() || addDeviceType.isSupportLineConnect()
            || addDeviceType == AddDeviceType.WIRELESS_IPC);
    }

    /** An AX PRO hub of the M2 line, told by its model. */
    public boolean isAx2M2() {
        return addDeviceType == AddDeviceType.ALARM_AX2 && deviceModel != null && deviceModel.contains("M2")
            && !isAx2M2H();
    }

    /** An AX PRO hub of the M2H line, told by its model. */
    public boolean isAx2M2H() {
        return addDeviceType == AddDeviceType.ALARM_AX2 && deviceModel != null && deviceModel.contains("M2H");
    }
}
