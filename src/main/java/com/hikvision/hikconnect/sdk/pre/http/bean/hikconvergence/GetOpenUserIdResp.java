package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence;

import com.hikvision.hikconnect.network.bean.BaseRespV3;

/**
 * The installer groups the user's devices are trusted to.
 */
public class GetOpenUserIdResp extends BaseRespV3 {
}
