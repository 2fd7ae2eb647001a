package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp;

/**
 * A panel's card readers.
 */
public class AllCardReaderResp extends BaseResponseStatusResp {
}
