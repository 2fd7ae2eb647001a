package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

/**
 * Body of the remote door opening.
 */
public class SaasAttendanceOpenDoorRequest {
}
