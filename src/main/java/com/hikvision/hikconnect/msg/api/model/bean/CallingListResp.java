package com.hikvision.hikconnect.msg.api.model.bean;

import com.hikvision.hikconnect.network.bean.BaseRespV3;

import java.util.List;

/**
 * One page of the call log, newest first.
 */
public class CallingListResp extends BaseRespV3 {
    public List<CallingInfo> data;
}
