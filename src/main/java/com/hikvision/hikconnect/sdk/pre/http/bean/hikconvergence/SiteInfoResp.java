package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence;

import com.hikvision.hikconnect.network.bean.BaseRespV3;

/**
 * One trusted site.
 */
public class SiteInfoResp extends BaseRespV3 {
}
