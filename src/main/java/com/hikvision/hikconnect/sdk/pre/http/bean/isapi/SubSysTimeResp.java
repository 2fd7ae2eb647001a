package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * A panel's subsystem time settings.
 */
public class SubSysTimeResp {
}
