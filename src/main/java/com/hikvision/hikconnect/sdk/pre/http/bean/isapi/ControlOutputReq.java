package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * Body of an output switch request.
 */
public class ControlOutputReq {
    public OutputCtrlReq OutputsCtrl;
}
