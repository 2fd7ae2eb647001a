package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

/**
 * Body of the camera ability query.
 */
public class SaaSCameraAbilityRequest {
}
