package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace;

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS;

/**
 * Where a user's face picture is stored.
 */
public class ModelModeFaceUrlResp extends BaseRespSaaS {
    public Data data;

    public static class Data {
        public String imgUrl;
    }
}
