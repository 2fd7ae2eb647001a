/*
 * Response bean that wraps one SiteInfo in the BaseRespV3 envelope.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence;

import com.hikvision.hikconnect.network.bean.BaseRespV3;
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SiteInfo;

/**
 * One trusted site.
 */
public class SiteInfoResp extends BaseRespV3 {
    /**
     * Null until filled.
     */
    public SiteInfo data;
}
