package com.hikvision.hikconnect.sdk.pre.http.bean.device;

import com.hikvision.hikconnect.network.bean.BaseRespV3;
import com.hikvision.hikconnect.sdk.pre.model.device.entracedoor.QueryMotioDetectAreaInfo;

/**
 * A camera's motion detection grid as the cloud stores it.
 */
public class QueryMotionDetectAreaResp extends BaseRespV3 {
    public QueryMotioDetectAreaInfo data;
}
