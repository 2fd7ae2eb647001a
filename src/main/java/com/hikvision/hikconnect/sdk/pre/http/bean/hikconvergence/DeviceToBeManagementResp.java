package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence;

import com.hikvision.hikconnect.network.bean.BaseRespV3;

/**
 * Devices not yet trusted to any site.
 */
public class DeviceToBeManagementResp extends BaseRespV3 {
}
