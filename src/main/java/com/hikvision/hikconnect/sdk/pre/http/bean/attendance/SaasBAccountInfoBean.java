package com.hikvision.hikconnect.sdk.pre.http.bean.attendance;

/**
 * The attendance system account that an attendance device belongs to.
 */
public class SaasBAccountInfoBean {
    public String accessToken;
    public String appKey;
    public String appAccessToken;
    public String areaDomain;
}
