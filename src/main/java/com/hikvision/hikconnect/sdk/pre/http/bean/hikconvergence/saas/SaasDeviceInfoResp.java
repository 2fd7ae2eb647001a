/*
 * Models a SaaS response that extends BaseRespSaaS with a list of per-device entries. Each
 * DataEntity carries the company profile, flags, two permission lists and a shared-info block. The
 * shared-info type comes from SaasSiteDeviceInfoResp, so both responses expose the same shared
 * structure. Fields are public, and the accessors only read or assign them, with no checks or
 * copies.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS;
import com.hikvision.hikconnect.routertemp.api.model.saas.ArcSubPermission;
import com.hikvision.hikconnect.routertemp.api.model.saas.ExpPolicyEntity;

import java.util.List;

public class SaasDeviceInfoResp extends BaseRespSaaS {

    /**
     * Has no initializer, so it is null until a deserializer or setData assigns it. Callers must
     * check it before iterating.
     */
    public List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so code that builds one directly needs an enclosing response, as in
     * resp.new DataEntity(). Compared with SaasSiteDeviceInfoResp.DataEntity, it adds hcPolicys,
     * thirdPartyCompanyName and shared.
     */
    public class DataEntity {
        public String companyIntro;
        public String companyLogo;
        public String companyName;
        public String companyPhone;
        public String companyEmail;
        public String companyWebsite;
        public String companyAddr;
        /**
         * Primitive flags default to false and deviceCategory to 0 when not set, so an absent
         * value cannot be told apart from an explicit false or 0.
         */
        public boolean tenant;
        public String deviceSerial;
        public String groupId;
        public boolean enable;
        public boolean tempEnable;
        public String arcCompanyName;
        /**
         * Two separate permission lists with different element types, ExpPolicyEntity and
         * ArcSubPermission. Each is null until assigned.
         */
        public List<ExpPolicyEntity> policys;
        public List<ArcSubPermission> hcPolicys;
        public boolean healthCheckEnable;
        public boolean superInstaller;
        public int deviceCategory;
        public String thirdPartyCompanyName;
        /**
         * Reuses the site response's SharedInfo, which holds company details, per-device policies
         * and a policy list.
         */
        public SaasSiteDeviceInfoResp.SharedInfo shared;

        /**
         * The accessors below return each field as stored. List getters hand out the live list, so
         * edits by a caller change this entry.
         */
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

        public List<ArcSubPermission> getHcPolicys() {
            return hcPolicys;
        }

        public List<ExpPolicyEntity> getPolicys() {
            return policys;
        }

        public SaasSiteDeviceInfoResp.SharedInfo getShared() {
            return shared;
        }

        public String getThirdPartyCompanyName() {
            return thirdPartyCompanyName;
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

        /**
         * Stores the given list reference, so a later change to that list is seen through
         * getHcPolicys.
         */
        public void setHcPolicys(List<ArcSubPermission> hcPolicys) {
            this.hcPolicys = hcPolicys;
        }

        public void setHealthCheckEnable(boolean healthCheckEnable) {
            this.healthCheckEnable = healthCheckEnable;
        }

        public void setPolicys(List<ExpPolicyEntity> policys) {
            this.policys = policys;
        }

        /**
         * Stores the shared block by reference; passing null clears it.
         */
        public void setShared(SaasSiteDeviceInfoResp.SharedInfo shared) {
            this.shared = shared;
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

        /**
         * thirdPartyCompanyName, arcCompanyName and companyName are independent strings, and
         * setting one leaves the others untouched.
         */
        public void setThirdPartyCompanyName(String thirdPartyCompanyName) {
            this.thirdPartyCompanyName = thirdPartyCompanyName;
        }
    }
}
