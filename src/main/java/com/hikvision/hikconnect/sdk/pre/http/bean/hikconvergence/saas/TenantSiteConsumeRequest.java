package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

/**
 * Body of the answer to a site message (accept or reject).
 */
public class TenantSiteConsumeRequest {
    /** For an owner transfer: whether the site keeps its service provider; null otherwise. */
    public Boolean trustOriginalCompany;
}
