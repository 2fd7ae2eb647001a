package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS;

/**
 * Which SaaS services the user's country supports for the customer: the passenger flow package and
 * the body temperature collection.
 */
public class SaaSCountryAbilityResp extends BaseRespSaaS {
    public Data data;

    public static class Data {
        public boolean flowService;
        public boolean tempService;
    }
}
