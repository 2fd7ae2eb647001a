package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS;

/**
 * What the alarm receiving centre configuration supports.
 */
public class ArcCapabilityResp extends BaseRespSaaS {
}
