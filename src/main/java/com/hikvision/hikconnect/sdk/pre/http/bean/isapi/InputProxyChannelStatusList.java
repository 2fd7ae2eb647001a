package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

import java.util.List;

/**
 * The connection state of an NVR's proxy channels.
 */
public class InputProxyChannelStatusList {
    public List<InputProxyChannelStatus> InputProxyChannelStatus;

    public static class InputProxyChannelStatus {
        public Integer id;
        public Boolean online;
        public String chanDetectResult;
    }
}
