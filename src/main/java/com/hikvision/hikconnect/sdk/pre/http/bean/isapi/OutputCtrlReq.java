package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * Switches an output: sch is an OutputCtrl value.
 */
public class OutputCtrlReq {
    public String sch;
}
