package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace;

import com.hikvision.hikconnect.network.bean.BaseRespV3;

import java.util.List;

/**
 * The attendance locations of the user's devices, and the user's check-ins and check-outs (newest first).
 */
public class AttendanceLocationResp extends BaseRespV3 {
    public List<String> locations;
    public List<HistoryInfo> historyInfos;
}
