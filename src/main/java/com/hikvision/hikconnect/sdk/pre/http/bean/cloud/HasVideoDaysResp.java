package com.hikvision.hikconnect.sdk.pre.http.bean.cloud;

import com.hikvision.hikconnect.network.bean.BaseRespV3;

import java.util.List;

/**
 * The days of a month on which a camera has recordings.
 */
public class HasVideoDaysResp extends BaseRespV3 {
    public List<ItemVideoDay> videoDays;
}
