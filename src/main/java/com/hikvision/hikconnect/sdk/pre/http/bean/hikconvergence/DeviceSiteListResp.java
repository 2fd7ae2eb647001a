/*
 * Response bean that adds a single list field to the inherited BaseRespV3 envelope.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence;

import com.hikvision.hikconnect.network.bean.BaseRespV3;
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.DeviceSiteInfo;

import java.util.List;

/**
 * The sites one device belongs to.
 */
public class DeviceSiteListResp extends BaseRespV3 {
    /**
     * Null until filled.
     */
    public List<DeviceSiteInfo> data;
}
