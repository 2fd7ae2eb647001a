package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence;

import com.hikvision.hikconnect.network.bean.BaseRespV3;

/**
 * A page of trust messages.
 */
public class MessageListResp extends BaseRespV3 {
}
