package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

/**
 * Body of the temperature record query.
 */
public class ThermometryMessageListReq {
}
