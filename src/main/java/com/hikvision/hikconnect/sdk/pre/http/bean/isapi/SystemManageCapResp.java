package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp;

/**
 * What a panel's system management supports.
 */
public class SystemManageCapResp extends BaseResponseStatusResp {
}
