package com.hikvision.hikconnect.sdk.pre.model.hikconvergence;

import com.hikvision.hikconnect.network.bean.ProguardFree;
import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS;

/**
 * The passenger-flow report a push points to: which site (group) it is about.
 */
public class SaasPassengerFlowDetailResp extends BaseRespSaaS {
    public Data data;

    public static class Data implements ProguardFree {
        public String groupId;
        public String groupName;
        public String reportUrl;
    }
}
