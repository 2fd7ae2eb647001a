package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * What a panel's advanced settings support.
 */
public class AdvanceConfigCapResp {
}
