package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

/**
 * Body of the receipt for a device password change.
 */
public class SaasModifyPasswordCallbackRequest {
}
