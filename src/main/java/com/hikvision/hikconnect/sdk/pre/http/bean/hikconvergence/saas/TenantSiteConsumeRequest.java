package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

/**
 * Body of the answer to a site message (accept or reject).
 */
public class TenantSiteConsumeRequest {
}
