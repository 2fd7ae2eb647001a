package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp;

/**
 * One keyfob's configuration, as read and written.
 */
public class ConfigRemoteCtrlInfo extends BaseResponseStatusResp {
    public RemoteCtrlInfo RemoteCtrl;
}
