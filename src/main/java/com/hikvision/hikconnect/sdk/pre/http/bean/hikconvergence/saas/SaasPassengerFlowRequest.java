package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

/**
 * Body of the people counting alarm query.
 */
public class SaasPassengerFlowRequest {
}
