package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * Body of a keyfob configuration request.
 */
public class ConfigRemoteCtrlReq {
}
