package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * Body of a siren switch request.
 */
public class CtrlSirenReq {
}
