package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

/**
 * Body of the country ability query: the user's country (the area id).
 */
public class SaaSCountryAbilityRequest {
    public String countryCode;

    public SaaSCountryAbilityRequest() {
    }

    public SaaSCountryAbilityRequest(String countryCode) {
        this.countryCode = countryCode;
    }
}
