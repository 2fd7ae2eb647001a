package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

/**
 * Body of the site device list query.
 */
public class SaasDeviceInfoParam {
}
