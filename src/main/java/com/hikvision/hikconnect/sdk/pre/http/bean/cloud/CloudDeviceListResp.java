package com.hikvision.hikconnect.sdk.pre.http.bean.cloud;

import com.hikvision.hikconnect.network.bean.BaseRespV3;

import java.util.List;

/**
 * The user's cameras with cloud storage; enable is 1 while the storage is on.
 */
public class CloudDeviceListResp extends BaseRespV3 {
    public List<CloudDevice> cloudDevices;

    public static class CloudDevice {
        public int enable;
        /** The channel: device serial and number; status 0 storing, 1 with videos, 2 expired. */
        public String serial;
        public int channelNo;
        public int status;
    }
}
