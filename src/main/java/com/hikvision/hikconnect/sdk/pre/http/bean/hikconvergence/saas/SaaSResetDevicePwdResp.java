package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS;

/**
 * Answer of a remote device password reset.
 */
public class SaaSResetDevicePwdResp extends BaseRespSaaS {
    /** The key the device takes to reset its password. */
    public String data;
}
