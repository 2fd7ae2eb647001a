package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS;

/**
 * The alarm receiving centre of a site.
 */
public class SaasArcInfoResp extends BaseRespSaaS {
    public SiteArcInfo data;
}
