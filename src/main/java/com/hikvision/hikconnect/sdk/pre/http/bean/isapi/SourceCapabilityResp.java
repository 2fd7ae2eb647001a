package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * How many video inputs a device behind a channel has.
 */
public class SourceCapabilityResp {
    public Integer videoInputNums;
}
