package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp;

/**
 * A panel's subsystem time settings.
 */
public class SubSysTimeResp extends BaseResponseStatusResp {
}
