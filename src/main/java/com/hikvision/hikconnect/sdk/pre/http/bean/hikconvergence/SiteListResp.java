package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence;

import com.hikvision.hikconnect.network.bean.BaseRespV3;

/**
 * The sites the user's devices are trusted to.
 */
public class SiteListResp extends BaseRespV3 {
}
