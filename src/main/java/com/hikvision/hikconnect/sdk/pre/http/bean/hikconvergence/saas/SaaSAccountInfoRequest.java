package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

/**
 * Body of the queries made on behalf of the user's account.
 */
public class SaaSAccountInfoRequest {
}
