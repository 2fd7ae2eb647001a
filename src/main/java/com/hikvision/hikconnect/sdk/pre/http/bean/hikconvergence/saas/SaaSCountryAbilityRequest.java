package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

/**
 * Body of the country ability query.
 */
public class SaaSCountryAbilityRequest {
}
