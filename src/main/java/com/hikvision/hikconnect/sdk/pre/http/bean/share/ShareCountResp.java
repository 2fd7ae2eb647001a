package com.hikvision.hikconnect.sdk.pre.http.bean.share;

import com.hikvision.hikconnect.network.bean.BaseRespV3;

/**
 * How many device shares, or share-QR-code messages, the user has not looked at yet.
 */
public class ShareCountResp extends BaseRespV3 {
    public int count;
}
