package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace;

import com.hikvision.hikconnect.network.bean.BaseRespV3;

/**
 * The attendance locations of the user's devices.
 */
public class AttendanceLocationResp extends BaseRespV3 {
}
