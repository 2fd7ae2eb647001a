package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence;

import com.hikvision.hikconnect.network.bean.BaseRespV3;

/**
 * One trust message.
 */
public class MessageInfoResp extends BaseRespV3 {
}
