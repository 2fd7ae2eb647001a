package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp;

/**
 * A panel's advanced settings, as read and written.
 */
public class AdvanceConfigInfo extends BaseResponseStatusResp {
}
