package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence;

import com.hikvision.hikconnect.network.bean.BaseRespV3;

/**
 * The cameras of a trusted site.
 */
public class SiteDeviceListResp extends BaseRespV3 {
}
