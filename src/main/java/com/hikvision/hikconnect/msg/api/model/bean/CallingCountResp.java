package com.hikvision.hikconnect.msg.api.model.bean;

import com.hikvision.hikconnect.network.bean.BaseRespV3;

/**
 * How many unread call records the user has.
 */
public class CallingCountResp extends BaseRespV3 {
    public int count;
}
