package com.hikvision.hikconnect.sdk.pre.http.bean.device;

import com.hikvision.hikconnect.network.bean.BaseRespV3;

/**
 * The device's answer to an ISAPI request passed through the cloud: data is the device's response
 * body (XML or JSON) as text.
 */
public class UserDeviceResp extends BaseRespV3 {
    public String data;
}
