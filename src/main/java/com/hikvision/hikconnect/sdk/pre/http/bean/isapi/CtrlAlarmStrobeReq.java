package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * Body of an alarm strobe (light) switch request.
 */
public class CtrlAlarmStrobeReq {
    public OutputCtrlReq alarmStrobeCtrl;
}
