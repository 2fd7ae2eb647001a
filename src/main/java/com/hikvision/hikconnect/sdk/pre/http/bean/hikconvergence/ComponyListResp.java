package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence;

import com.hikvision.hikconnect.network.bean.BaseRespV3;

/**
 * The installer companies trusted with the user's devices.
 */
public class ComponyListResp extends BaseRespV3 {
}
