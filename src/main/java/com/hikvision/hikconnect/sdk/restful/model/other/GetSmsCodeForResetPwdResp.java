package com.hikvision.hikconnect.sdk.restful.model.other;

import com.hikvision.hikconnect.network.restful.model.BaseResponse;

/**
 * Reads the answer of the request for a password reset code; success carries no payload.
 */
public class GetSmsCodeForResetPwdResp extends BaseResponse {
    @Override
    public Object parse(String content) {
        return true;
    }
}
