package com.hikvision.hikconnect.sdk.pre.http.bean.domain;

import com.hikvision.hikconnect.network.bean.BaseRespV3;
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem;

import java.util.List;

/**
 * The countries and regions the user can choose from.
 */
public class AreaListResp extends BaseRespV3 {
    public List<AreaItem> areaList;
}
