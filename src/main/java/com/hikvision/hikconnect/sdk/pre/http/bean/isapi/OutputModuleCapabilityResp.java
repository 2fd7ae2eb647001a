package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * What a panel's output modules support.
 */
public class OutputModuleCapabilityResp {
    public OutputModuleCapResp OutputModuleCap;
}
