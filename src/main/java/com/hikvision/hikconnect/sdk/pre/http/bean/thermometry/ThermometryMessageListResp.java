/*
 * A SaaS answer carrying a page of alarm records at data.logs. Either data or logs may be null.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.thermometry;

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS;

import java.util.List;

/**
 * A page of body temperature alarms.
 */
public class ThermometryMessageListResp extends BaseRespSaaS {
    public Data data;

    public static class Data {
        public List<ThermometryMessageBean> logs;
    }
}
