package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS;

/**
 * Which SaaS services the user's country supports.
 */
public class SaaSCountryAbilityResp extends BaseRespSaaS {
}
