package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp;

/**
 * The state of a panel's keypads.
 */
public class KeypadStatusResp extends BaseResponseStatusResp {
}
