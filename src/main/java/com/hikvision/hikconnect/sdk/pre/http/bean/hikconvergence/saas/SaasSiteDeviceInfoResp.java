/*
 * Models a SaaS response whose data holds a device list and one shared-info block. SharedInfo
 * groups a SharedCompany profile, per-device DevicePolicy entries and a general Policy list, and
 * each Policy can nest ExtPolicy entries in ext. Every nested type is a non-static inner class, so
 * building one in code needs an enclosing instance, as in resp.new Data(). Only Data and
 * DataEntity have accessors; the other types expose public fields alone.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS;
import com.hikvision.hikconnect.routertemp.api.model.saas.ExpPolicyEntity;

import java.util.List;

public class SaasSiteDeviceInfoResp extends BaseRespSaaS {
    /**
     * Null until a deserializer or setData assigns it, so read it with a null check.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Wraps the payload: devices holds the per-device entries, while shared is a single block held
     * on Data rather than on each entry.
     */
    public class Data {
        public List<DataEntity> devices;
        public SharedInfo shared;

        public List<DataEntity> getDevices() {
            return devices;
        }

        public SharedInfo getShared() {
            return shared;
        }

        public void setDevices(List<DataEntity> devices) {
            this.devices = devices;
        }
        public void setShared(SharedInfo shared) {
            this.shared = shared;
        }
    }

    /**
     * Per-device entry. Unlike SaasDeviceInfoResp.DataEntity, it has no hcPolicys,
     * thirdPartyCompanyName or shared fields; the shared data sits on Data instead.
     */
    public class DataEntity {
        public String companyIntro;
        public String companyLogo;
        public String companyName;
        public String companyPhone;
        public String companyEmail;
        public String companyWebsite;
        public String companyAddr;
        public boolean tenant;
        public String deviceSerial;
        public String groupId;
        public boolean enable;
        public boolean tempEnable;
        public String arcCompanyName;
        public List<ExpPolicyEntity> policys;
        /**
         * Primitive booleans and deviceCategory default to false and 0, so a missing value reads
         * the same as an explicit false or 0.
         */
        public boolean healthCheckEnable;
        //是否超级安装师
        public boolean superInstaller;
        public int deviceCategory;


        public String getArcCompanyName() {
            return arcCompanyName;
        }

        public String getCompanyAddr() {
            return companyAddr;
        }

        public String getCompanyEmail() {
            return companyEmail;
        }

        public String getCompanyIntro() {
            return companyIntro;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyPhone() {
            return companyPhone;
        }

        public String getCompanyWebsite() {
            return companyWebsite;
        }

        public int getDeviceCategory() {
            return deviceCategory;
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public String getGroupId() {
            return groupId;
        }

        public List<ExpPolicyEntity> getPolicys() {
            return policys;
        }

        public boolean isEnable() {
            return enable;
        }

        public boolean isHealthCheckEnable() {
            return healthCheckEnable;
        }

        public boolean isSuperInstaller() {
            return superInstaller;
        }

        public boolean isTempEnable() {
            return tempEnable;
        }

        public boolean isTenant() {
            return tenant;
        }

        public void setArcCompanyName(String arcCompanyName) {
            this.arcCompanyName = arcCompanyName;
        }

        public void setCompanyAddr(String companyAddr) {
            this.companyAddr = companyAddr;
        }

        public void setCompanyEmail(String companyEmail) {
            this.companyEmail = companyEmail;
        }

        public void setCompanyIntro(String companyIntro) {
            this.companyIntro = companyIntro;
        }

        public void setCompanyLogo(String companyLogo) {
            this.companyLogo = companyLogo;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyPhone(String companyPhone) {
            this.companyPhone = companyPhone;
        }

        public void setCompanyWebsite(String companyWebsite) {
            this.companyWebsite = companyWebsite;
        }

        public void setDeviceCategory(int deviceCategory) {
            this.deviceCategory = deviceCategory;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setHealthCheckEnable(boolean healthCheckEnable) {
            this.healthCheckEnable = healthCheckEnable;
        }

        public void setPolicys(List<ExpPolicyEntity> policys) {
            this.policys = policys;
        }

        public void setSuperInstaller(boolean superInstaller) {
            this.superInstaller = superInstaller;
        }

        public void setTempEnable(boolean tempEnable) {
            this.tempEnable = tempEnable;
        }

        public void setTenant(boolean tenant) {
            this.tenant = tenant;
        }
    }

    /**
     * A SharedCompany created with new starts with every field set to an empty string rather than
     * null.
     */
    public class SharedCompany {
        public String id = "";
        public String name = "";
        public String logo = "";
        public String phone = "";
        public String email = "";
        public String addr = "";
        public String website = "";
        public String intro = "";
        public String appKey = "";
    }

    /**
     * Groups the shared data. Its three fields have no initializer and stay null until filled.
     */
    public class SharedInfo {
        public SharedCompany company;
        public List<SaasSiteDeviceInfoResp.DevicePolicy> devices;
        public List<SaasSiteDeviceInfoResp.Policy> policys;
    }

    public class DevicePolicy {
        /**
         * Boxed Boolean flags can be null when unset, unlike the primitive flags in DataEntity.
         * Unboxing a null one, as in if (p.superInstaller), throws NullPointerException, so
         * compare with Boolean.TRUE.equals(...) instead.
         */
        public Boolean superInstaller;
        public Boolean healthCheckEnable;
        public Boolean cloudStorageEnable;
        public String  deviceSerial;
        /**
         * Primitive here, so an absent category reads as 0.
         */
        public int     deviceCategory;
        /**
         * Policies bound to this one device, kept separate from SharedInfo.policys.
         */
        public List<SaasSiteDeviceInfoResp.Policy> policys;
    }

    /**
     * Plain data record with no accessors and no initializers. The ints default to 0, the longs to
     * 0L and ext to null.
     */
    public class Policy {
        /**
         * 套餐状态
         */
        public int status;
        /**
         * 套餐时间类型
         */
        public int  timeType;
        /**
         * 套餐剩余时间
         */
        public long surplusTime;
        /**
         * 套餐同意时间
         */
        public long agreeTime;
        /**
         * 套餐类型
         */
        public int  type;
        /**
         * 套餐的联动产品
         */
        public List<SaasSiteDeviceInfoResp.ExtPolicy> ext;
    }

    /**
     * Nested entry of Policy.ext holding only a status and a type, both 0 when not set.
     */
    public class ExtPolicy {
        /**
         * 套餐状态
         */
        public int status;
        /**
         * 套餐类型
         */
        public int type;
    }
}
