/*
 * Holds one service message as a bean that Gson fills by reflection, field by field, from JSON
 * keys of the same names. The same mapping moves it across Android parcels: writeToParcel turns
 * the whole object, its lists and the four static nested classes included, into one JSON string,
 * and CREATOR parses that string back. The nested classes have no parcel code of their own and
 * travel only inside that string. A key missing from the JSON leaves its field at the Java
 * default, 0, false or null, so readers must check strings, lists and objects before use.
 */
package com.hikvision.hikconnect.msg.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import com.hikvision.hikconnect.routertemp.api.model.saas.ArcSubPermission;
import com.hikvision.hikconnect.routertemp.api.model.saas.DeviceMoveDetail;
import com.hikvision.hikconnect.routertemp.api.model.saas.ExpPolicyEntity;
import com.hikvision.hikconnect.routertemp.api.model.saas.SharedInfo;
import java.util.List;

/**
 * A service message from the cloud's trust and site service: a trust request, a transfer, a
 * share change and so on, told apart by pushStatus (PushStatus). Push payloads and the message
 * list carry the same JSON fields.
 */
public class SaasMessageInfo implements Parcelable {
    /**
     * Each field name below is its JSON key; renaming a field, even while its getter and setter
     * keep their names, silently drops that value both from parsed messages and from parcels.
     */
    private String id;
    /**
     * When the JSON has no pushStatus key this stays 0, and code that branches on the message kind
     * receives that 0 like any other value.
     */
    private int pushStatus;
    private int readStatus;
    /**
     * Held as a long, so a JSON number above Integer.MAX_VALUE parses here; an int field would
     * make Gson throw and fail the whole message.
     */
    private long createTime;
    private int consumed;
    private String acceptance;
    private String other;
    private String appKey;
    private String ezvId;
    private String ezvMsgId;
    private String groupId;
    private String ownerAccount;
    private String describe;
    private String companyName;
    private String logo;
    private String intro;
    private String website;
    private String email;
    private String phone;
    private String addr;
    private String installerEmail;
    private String systemName;
    private String inviteName;
    private String deviceNames;
    private String partnerName;
    private String partnerLogo;
    private String thirdAttendanceName;
    private int c2bTrustStatus;
    private int siteCategoryEnum;
    /**
     * isArc and the two attendance fields are ints rather than booleans, so the JSON must carry
     * numbers for them; a JSON true or false here makes Gson throw for the whole message.
     */
    private int isArc;
    private int isAttendance;
    private int isThirdAttendance;
    /**
     * The JSON key is isPartnerJudge, the field's own name, even though the setter drops the is
     * prefix; isResetExpired works the same way.
     */
    private boolean isPartnerJudge;
    private boolean isResetExpired;
    private boolean superInstaller;
    /**
     * Lists and objects from here on are null when their key is absent, and empty only when the
     * JSON holds an empty array.
     */
    private List<DevicesEntity> devices;
    private SharedInfo shared;
    private List<ArcSubPermission> hcPolicys;
    private List<BatchHCDeviceInfo> batchHcDevices;
    /**
     * Both batch account lists hold BatchHcAccount items; inside this bean they are written and
     * read by Gson as plain objects, not through BatchHcAccount's own parcel code, and their
     * selected flag travels with them.
     */
    private List<BatchHcAccount> batchHcAccounts;
    private List<BatchHcAccount> batchCancelHcAccounts;
    private FlowGroupInfo flowGroupInfo;
    private DeviceMoveInfo deviceMoveInfo;
    private PictureUploadDto pictureUploadDto;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public int getPushStatus() {
        return pushStatus;
    }
    public void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }

    public int getReadStatus() {
        return readStatus;
    }
    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public long getCreateTime() {
        return createTime;
    }
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getConsumed() {
        return consumed;
    }
    public void setConsumed(int consumed) {
        this.consumed = consumed;
    }

    public String getAcceptance() {
        return acceptance;
    }
    public void setAcceptance(String acceptance) {
        this.acceptance = acceptance;
    }

    public String getOther() {
        return other;
    }
    public void setOther(String other) {
        this.other = other;
    }

    public String getAppKey() {
        return appKey;
    }
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getEzvId() {
        return ezvId;
    }
    public void setEzvId(String ezvId) {
        this.ezvId = ezvId;
    }

    public String getEzvMsgId() {
        return ezvMsgId;
    }
    public void setEzvMsgId(String ezvMsgId) {
        this.ezvMsgId = ezvMsgId;
    }

    public String getGroupId() {
        return groupId;
    }
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }
    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public String getDescribe() {
        return describe;
    }
    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getCompanyName() {
        return companyName;
    }
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLogo() {
        return logo;
    }
    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getIntro() {
        return intro;
    }
    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getWebsite() {
        return website;
    }
    public void setWebsite(String website) {
        this.website = website;
    }

    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddr() {
        return addr;
    }
    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getInstallerEmail() {
        return installerEmail;
    }
    public void setInstallerEmail(String installerEmail) {
        this.installerEmail = installerEmail;
    }

    public String getSystemName() {
        return systemName;
    }
    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getInviteName() {
        return inviteName;
    }
    public void setInviteName(String inviteName) {
        this.inviteName = inviteName;
    }

    public String getDeviceNames() {
        return deviceNames;
    }
    public void setDeviceNames(String deviceNames) {
        this.deviceNames = deviceNames;
    }

    public String getPartnerName() {
        return partnerName;
    }
    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getPartnerLogo() {
        return partnerLogo;
    }
    public void setPartnerLogo(String partnerLogo) {
        this.partnerLogo = partnerLogo;
    }

    public String getThirdAttendanceName() {
        return thirdAttendanceName;
    }
    public void setThirdAttendanceName(String thirdAttendanceName) {
        this.thirdAttendanceName = thirdAttendanceName;
    }

    public int getC2bTrustStatus() {
        return c2bTrustStatus;
    }
    public void setC2bTrustStatus(int c2bTrustStatus) {
        this.c2bTrustStatus = c2bTrustStatus;
    }

    public int getSiteCategoryEnum() {
        return siteCategoryEnum;
    }
    public void setSiteCategoryEnum(int siteCategoryEnum) {
        this.siteCategoryEnum = siteCategoryEnum;
    }

    public int getIsArc() {
        return isArc;
    }
    public void setIsArc(int isArc) {
        this.isArc = isArc;
    }

    public int getIsAttendance() {
        return isAttendance;
    }
    public void setIsAttendance(int isAttendance) {
        this.isAttendance = isAttendance;
    }

    public int getIsThirdAttendance() {
        return isThirdAttendance;
    }
    public void setIsThirdAttendance(int isThirdAttendance) {
        this.isThirdAttendance = isThirdAttendance;
    }

    public boolean isPartnerJudge() {
        return isPartnerJudge;
    }
    public void setPartnerJudge(boolean isPartnerJudge) {
        this.isPartnerJudge = isPartnerJudge;
    }

    public boolean isResetExpired() {
        return isResetExpired;
    }
    public void setResetExpired(boolean isResetExpired) {
        this.isResetExpired = isResetExpired;
    }

    /**
     * Read through a get-style getter rather than an is-style one; Gson ignores accessors, so only
     * the field name superInstaller decides the key.
     */
    public boolean getSuperInstaller() {
        return superInstaller;
    }
    public void setSuperInstaller(boolean superInstaller) {
        this.superInstaller = superInstaller;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show in this message
     * and in any later parcel.
     */
    public List<DevicesEntity> getDevices() {
        return devices;
    }
    /**
     * Keeps the caller's list by reference; later edits to that list change this message.
     */
    public void setDevices(List<DevicesEntity> devices) {
        this.devices = devices;
    }

    public SharedInfo getShared() {
        return shared;
    }
    public void setShared(SharedInfo shared) {
        this.shared = shared;
    }

    /**
     * ArcSubPermission items come from the routertemp model and are parsed by Gson along with the
     * rest of the message.
     */
    public List<ArcSubPermission> getHcPolicys() {
        return hcPolicys;
    }
    public void setHcPolicys(List<ArcSubPermission> hcPolicys) {
        this.hcPolicys = hcPolicys;
    }

    public List<BatchHCDeviceInfo> getBatchHcDevices() {
        return batchHcDevices;
    }
    public void setBatchHcDevices(List<BatchHCDeviceInfo> batchHcDevices) {
        this.batchHcDevices = batchHcDevices;
    }

    public List<BatchHcAccount> getBatchHcAccounts() {
        return batchHcAccounts;
    }
    public void setBatchHcAccounts(List<BatchHcAccount> batchHcAccounts) {
        this.batchHcAccounts = batchHcAccounts;
    }

    public List<BatchHcAccount> getBatchCancelHcAccounts() {
        return batchCancelHcAccounts;
    }
    public void setBatchCancelHcAccounts(List<BatchHcAccount> batchCancelHcAccounts) {
        this.batchCancelHcAccounts = batchCancelHcAccounts;
    }

    public FlowGroupInfo getFlowGroupInfo() {
        return flowGroupInfo;
    }
    public void setFlowGroupInfo(FlowGroupInfo flowGroupInfo) {
        this.flowGroupInfo = flowGroupInfo;
    }

    public DeviceMoveInfo getDeviceMoveInfo() {
        return deviceMoveInfo;
    }
    public void setDeviceMoveInfo(DeviceMoveInfo deviceMoveInfo) {
        this.deviceMoveInfo = deviceMoveInfo;
    }

    public PictureUploadDto getPictureUploadDto() {
        return pictureUploadDto;
    }
    public void setPictureUploadDto(PictureUploadDto pictureUploadDto) {
        this.pictureUploadDto = pictureUploadDto;
    }

    /**
     * Zero because the parcel holds one string and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /** The whole bean travels as its JSON form, read back by CREATOR. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new Gson is built on every call; everything reachable through the fields goes into one
        // string, so a long device list makes the parcel grow with it.
        dest.writeString(new Gson().toJson(this));
    }

    /**
     * Gson leaves static fields out, so this creator never appears in the JSON.
     */
    public static final Parcelable.Creator<SaasMessageInfo> CREATOR = new Parcelable.Creator<SaasMessageInfo>() {
        @Override
        public SaasMessageInfo createFromParcel(Parcel source) {
            // Reads back exactly the one string writeToParcel wrote, with default Gson settings; a
            // null string gives null, and text Gson cannot parse throws JsonSyntaxException out of
            // the unparcel.
            return new Gson().fromJson(source.readString(), SaasMessageInfo.class);
        }

        @Override
        public SaasMessageInfo[] newArray(int size) {
            // A typed array of the given size, all null, as the Parcelable contract requires.
            return new SaasMessageInfo[size];
        }
    };

    /**
     * One device in a message; FlowGroupInfo reuses it, so the same JSON shape appears in the
     * top-level devices list and inside a flow group.
     */
    public static class DevicesEntity {
        private String deviceSerial;
        private String deviceName;
        /**
         * Held as text despite its is prefix, so callers compare it as a string rather than
         * testing a boolean.
         */
        private String isRelateCloudStorageDevice;
        /**
         * Boxed Integers: a JSON null inside the array becomes a null element, so unboxing one
         * needs a check.
         */
        private List<Integer> relPolicy;
        private List<ExpPolicyEntity> expPolicy;

        public String getDeviceSerial() {
            return deviceSerial;
        }
        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public String getDeviceName() {
            return deviceName;
        }
        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getIsRelateCloudStorageDevice() {
            return isRelateCloudStorageDevice;
        }
        public void setIsRelateCloudStorageDevice(String isRelateCloudStorageDevice) {
            this.isRelateCloudStorageDevice = isRelateCloudStorageDevice;
        }

        public List<Integer> getRelPolicy() {
            return relPolicy;
        }
        public void setRelPolicy(List<Integer> relPolicy) {
            this.relPolicy = relPolicy;
        }

        public List<ExpPolicyEntity> getExpPolicy() {
            return expPolicy;
        }
        public void setExpPolicy(List<ExpPolicyEntity> expPolicy) {
            this.expPolicy = expPolicy;
        }
    }

    /**
     * Its devices list is separate from the parent's devices field; the two may differ, and either
     * may be null.
     */
    public static class FlowGroupInfo {
        private String groupName;
        private List<DevicesEntity> devices;

        public String getGroupName() {
            return groupName;
        }
        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<DevicesEntity> getDevices() {
            return devices;
        }
        public void setDevices(List<DevicesEntity> devices) {
            this.devices = devices;
        }
    }

    /**
     * deviceSerials and deviceMoveDetails are separate lists; nothing here keeps them the same
     * length or order, so pairing entries by index has no guarantee behind it.
     */
    public static class DeviceMoveInfo {
        private String sourceSiteName;
        private String targetSiteName;
        private List<String> deviceSerials;
        private List<DeviceMoveDetail> deviceMoveDetails;

        public String getSourceSiteName() {
            return sourceSiteName;
        }
        public void setSourceSiteName(String sourceSiteName) {
            this.sourceSiteName = sourceSiteName;
        }

        public String getTargetSiteName() {
            return targetSiteName;
        }
        public void setTargetSiteName(String targetSiteName) {
            this.targetSiteName = targetSiteName;
        }

        public List<String> getDeviceSerials() {
            return deviceSerials;
        }
        public void setDeviceSerials(List<String> deviceSerials) {
            this.deviceSerials = deviceSerials;
        }

        public List<DeviceMoveDetail> getDeviceMoveDetails() {
            return deviceMoveDetails;
        }
        public void setDeviceMoveDetails(List<DeviceMoveDetail> deviceMoveDetails) {
            this.deviceMoveDetails = deviceMoveDetails;
        }
    }

    /**
     * Both values are plain text from the JSON; jobNumber is a String, so it is never parsed as a
     * number.
     */
    public static class PictureUploadDto {
        private String personName;
        private String jobNumber;

        public String getPersonName() {
            return personName;
        }
        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getJobNumber() {
            return jobNumber;
        }
        public void setJobNumber(String jobNumber) {
            this.jobNumber = jobNumber;
        }
    }
}
