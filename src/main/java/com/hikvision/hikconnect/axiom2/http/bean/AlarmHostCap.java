/*
 * Gson fills the panel's capability answer into one nested object read from the SecurityCPCap key,
 * and the class builds on the shared status response. The getters return fields unchanged, so
 * anything the panel leaves out reads as null.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * What the panel supports: peripheral models, access module types and counts.
 */
public class AlarmHostCap extends BaseResponseStatusResp implements IsapiData {
    @SerializedName("SecurityCPCap")
    public SecurityCPCap securityCPCap;

    public SecurityCPCap getSecurityCPCap() {
        return securityCPCap;
    }

    /**
     * Each model list holds the options the panel accepts for that kind of peripheral. The Integer
     * counts stay null, not zero, when the answer omits them.
     */
    public static class SecurityCPCap {
        public OptionListResp detectorModel;
        public OptionListResp keypadModel;
        public OptionListResp sirenModel;
        public OptionListResp repeaterModel;
        public OptionListResp remoteCtrlModel;
        public OptionListResp transmitterModel;
        public OptionListResp outputModuleModel;
        public OptionListResp cardReaderModel;
        public OptionListResp localAccessModuleType;
        public Integer partitionNum;
        public Integer cardReaderNum;
        public Integer cardNum;
        public String curCustomPrj;
        public Boolean isSptOneKeyAlarmSoundCtrl;

        /**
         * This returns the boxed Boolean, so it is null when the panel sends no flag; check for
         * null before treating it as true or false.
         */
        public Boolean isSptOneKeyAlarmSoundCtrl() {
            return isSptOneKeyAlarmSoundCtrl;
        }
    }
}
