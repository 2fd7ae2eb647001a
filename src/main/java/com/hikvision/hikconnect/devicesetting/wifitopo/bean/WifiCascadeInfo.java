package com.hikvision.hikconnect.devicesetting.wifitopo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A device's Wi-Fi cascade (ISAPI /ContentMgmt/InputProxy/Cascade, JSON): its input channels and
 * which channels hang below which.
 */
public class WifiCascadeInfo {
    @SerializedName("NVRCascadeInput")
    public List<NVRCascadeInputEntity> nvrCascadeInput;

    public static class NVRCascadeInputEntity {
        public int channelID;
        public String channelName;
        public String ipAddress;
        public boolean isOnline;
        public String linkMode;
        /** "true" or "false". */
        public String cascadeEnable;
        /** The channel IDs of the entries below this one. */
        public List<Integer> childNodeList;
        /** The entries below this one, linked after reading (not sent back to the device). */
        public transient List<NVRCascadeInputEntity> childEntry;
        private transient NVRCascadeInputEntity parentEntry;

        public NVRCascadeInputEntity getParentEntry() {
            return parentEntry;
        }

        public void setParentEntry(NVRCascadeInputEntity parentEntry) {
            this.parentEntry = parentEntry;
        }
    }
}
