package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

/**
 * Body of the operation items query.
 */
public class SaasOperationRequest {
}
