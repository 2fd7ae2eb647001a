package com.hikvision.hikconnect.sdk.restful.model.accountmgr;

import com.hikvision.hikconnect.network.restful.model.BaseResponse;

/**
 * Reads the answer of the check of a password reset code; success carries no payload.
 */
public class VerifySmsCodeResp extends BaseResponse {
    @Override
    public Object parse(String content) {
        return true;
    }
}
