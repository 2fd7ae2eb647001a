package com.hikvision.hikconnect.sdk.restful.model.accountmgr;

import com.hikvision.hikconnect.network.restful.model.BaseResponse;

/**
 * Reads the answer of the password reset (after the code was verified); success carries no payload.
 */
public class ResetPwdResp extends BaseResponse {
    @Override
    public Object parse(String content) {
        return true;
    }
}
