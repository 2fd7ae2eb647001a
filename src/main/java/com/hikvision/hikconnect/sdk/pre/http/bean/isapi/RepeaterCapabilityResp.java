package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * What a panel's repeaters support.
 */
public class RepeaterCapabilityResp extends com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp {
    public Object RepeaterCap;
}
