package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * What a panel's network settings support.
 */
public class NetworkCapResp {
}
