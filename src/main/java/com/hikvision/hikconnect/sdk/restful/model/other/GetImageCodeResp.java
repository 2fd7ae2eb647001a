package com.hikvision.hikconnect.sdk.restful.model.other;

import com.hikvision.hikconnect.network.restful.model.BaseResponse;

/**
 * Reads the answer of the picture code request; RestfulRequester hands back the picture stream itself; success carries no payload.
 */
public class GetImageCodeResp extends BaseResponse {
    @Override
    public Object parse(String content) {
        return true;
    }
}
