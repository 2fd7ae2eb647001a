package com.hikvision.hikconnect.msg.api.model.bean;

import com.hikvision.hikconnect.network.bean.BaseRespV3;

import java.util.List;

/**
 * The alarms of one device in a time span, as the playback time bar marks them.
 */
public class FilterListResp extends BaseRespV3 {
    public List<FilterAlarmInfo> alarms;
}
