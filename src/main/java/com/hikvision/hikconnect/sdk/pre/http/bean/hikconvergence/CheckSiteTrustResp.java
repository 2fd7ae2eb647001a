package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence;

import com.hikvision.hikconnect.network.bean.BaseRespV3;

/**
 * Whether a site's trust request is still open.
 */
public class CheckSiteTrustResp extends BaseRespV3 {
}
