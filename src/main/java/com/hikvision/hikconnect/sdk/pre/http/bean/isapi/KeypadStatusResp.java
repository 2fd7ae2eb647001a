package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * The state of a panel's keypads.
 */
public class KeypadStatusResp {
}
