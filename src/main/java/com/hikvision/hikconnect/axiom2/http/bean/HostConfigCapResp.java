/*
 * Carries the panel's system configuration capabilities in public fields, with the message and
 * extension device flags grouped one level down; every flag is a nullable Boolean.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

/**
 * The panel's system configuration capabilities.
 */
public class HostConfigCapResp extends BaseResponseStatusResp implements IsapiData {
    /**
     * Without SerializedName the field's own name is read as the key, so this field and the group
     * fields keep the panel's capitalised names.
     */
    public HostConfigCap HostConfigCap;

    public static class HostConfigCap {
        public Boolean isSupportSearchModule;
        public Boolean isSupportGetZoneWakeupStatus;
        public Boolean isSptWifiRecovery;
        public Boolean isSptTwoWayAudioParamCfg;
        public Boolean isSupportCtrlPircamCapture;
        public Boolean isSptEventRecord;
        /**
         * Null when the answer has no MsgSend group, so check it before reading its flags.
         */
        public MsgSend MsgSend;
        public ExDevice ExDevice;
    }

    public static class MsgSend {
        public Boolean isSptPhone;
        public Boolean isSptPhoneAnvanced;
    }

    public static class ExDevice {
        public Boolean isSptSingleOutput;
        public Boolean isSptSingleOutputModule;
    }
}
