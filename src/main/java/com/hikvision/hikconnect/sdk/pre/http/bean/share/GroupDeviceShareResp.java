/*
 * A share-QR-code answer body, parsed into nested public fields: info holds the sharer's user
 * details and the offered devices, and each device lists its resources, each with a permission
 * value. Any level may be null, since nothing here is initialised.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.share;

import com.hikvision.hikconnect.network.bean.BaseRespV3;

import java.util.List;

/**
 * The devices a share QR code offers, and who shares them.
 */
public class GroupDeviceShareResp extends BaseRespV3 {
    public Info info;

    public static class Info {
        public UserInfo userInfo;
        public List<DeviceInfo> deviceInfos;
    }

    public static class UserInfo {
        public String remark;
        public String mail;
        public String phone;
        public String username;
    }

    public static class DeviceInfo {
        public String subSerial;
        public String devName;
        public String deviceSubCategory;
        public String devType;
        public List<DeviceResource> deviceResources;
    }

    public static class DeviceResource {
        /**
         * A primitive int, unlike the String fields beside it, so it reads 0 when it is never set.
         */
        public int permission;
    }
}
