package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * The zones a panel's zone search found.
 */
public class ZoneSearchResp {
}
