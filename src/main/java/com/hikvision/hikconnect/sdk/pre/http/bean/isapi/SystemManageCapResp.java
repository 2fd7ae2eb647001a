package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * What a panel's system management supports.
 */
public class SystemManageCapResp {
}
