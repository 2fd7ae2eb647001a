package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

/**
 * The account part of SaaS request bodies.
 */
public class BaseSaasAccountRequest {
}
