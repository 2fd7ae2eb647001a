package com.hikvision.hikconnect.hikrouter.entity;

import java.util.List;

/**
 * The terminals the router knows (RouterApi.getTerminalList), online or not. Rates are in Kbps,
 * traffic in KB, the online time in seconds.
 */
public class TerminalList {
    public List<DeviceInfoListBean> deviceList;

    public static class DeviceInfoListBean {
        public DeviceInfoBean deviceInfo;

        public static class DeviceInfoBean {
            public String macAddress;
            public String ipAddress;
            public String hostName;
            /** The name the user gave the terminal; empty when none. */
            public String alias;
            /** "online" or "offline". */
            public String onlineStatus;
            public long onlineTime;
            public float upRate;
            public float downRate;
            public float upTraffic;
            public float downTraffic;
        }
    }
}
