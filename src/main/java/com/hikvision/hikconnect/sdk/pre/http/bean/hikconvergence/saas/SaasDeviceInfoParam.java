package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

import java.util.List;

/**
 * Body of the site device list query.
 */
public class SaasDeviceInfoParam {
    public List<String> deviceSerials;
}
