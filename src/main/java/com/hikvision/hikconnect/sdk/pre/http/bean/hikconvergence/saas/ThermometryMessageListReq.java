package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

/**
 * Body of the temperature record query.
 */
public class ThermometryMessageListReq {
    /** The id of the last alarm shown: the page after it is asked for ("": the first page). */
    public String offset = "";
}
