package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace;

/**
 * The query of attendance locations.
 */
public class AttendanceScopeReq {
}
