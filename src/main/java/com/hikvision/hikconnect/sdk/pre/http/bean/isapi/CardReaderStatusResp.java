package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp;

/**
 * The state of a panel's card readers.
 */
public class CardReaderStatusResp extends BaseResponseStatusResp {
}
