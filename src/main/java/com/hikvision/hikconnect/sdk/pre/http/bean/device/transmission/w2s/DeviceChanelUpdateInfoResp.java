package com.hikvision.hikconnect.sdk.pre.http.bean.device.transmission.w2s;

import com.hikvision.hikconnect.network.bean.BaseRespV3;
import com.hikvision.hikconnect.sdk.pre.model.device.ChanelUpdateInfo;

import java.util.List;

/**
 * The upgrade state of a device's channels.
 */
public class DeviceChanelUpdateInfoResp extends BaseRespV3 {
    public List<ChanelUpdateInfo> status;
}
