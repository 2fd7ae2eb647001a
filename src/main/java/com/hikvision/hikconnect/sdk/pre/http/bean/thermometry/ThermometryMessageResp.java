/*
 * A SaaS answer whose data is a single alarm record, possibly null.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.thermometry;

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS;

/**
 * One body temperature alarm.
 */
public class ThermometryMessageResp extends BaseRespSaaS {
    public ThermometryMessageBean data;
}
