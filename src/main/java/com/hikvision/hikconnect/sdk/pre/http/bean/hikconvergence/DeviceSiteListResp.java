package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence;

import com.hikvision.hikconnect.network.bean.BaseRespV3;

/**
 * The sites one device belongs to.
 */
public class DeviceSiteListResp extends BaseRespV3 {
}
