package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

/**
 * Body of the alarm receiving centre queries of a site.
 */
public class ArcInfoRequest {
    public String groupId;
}
