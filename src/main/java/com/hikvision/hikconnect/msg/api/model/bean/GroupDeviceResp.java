package com.hikvision.hikconnect.msg.api.model.bean;

import com.hikvision.hikconnect.network.bean.BaseRespV3;

import java.util.Map;

/**
 * Display names of sites (by group id) and devices (by serial) that service messages name.
 */
public class GroupDeviceResp extends BaseRespV3 {
    public Map<String, String> groupNames;
    public Map<String, String> deviceNames;
}
