package com.hikvision.hikconnect.msg.api.model.bean;

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS;

/**
 * One page of service messages from the trust service.
 */
public class SaaSMessageListResp extends BaseRespSaaS {
    public SaaSMessagePageResp data;
}
