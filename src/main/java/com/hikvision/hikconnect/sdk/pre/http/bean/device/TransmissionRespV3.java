package com.hikvision.hikconnect.sdk.pre.http.bean.device;

import com.hikvision.hikconnect.network.bean.BaseRespV3;

/**
 * The device's answer to a command passed through the cloud's V3 transmission: data is the
 * device's JSON reply as text.
 */
public class TransmissionRespV3 extends BaseRespV3 {
    public String data;
}
