package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * One relay output's settings.
 */
public class OutputInfo {
    public Integer id;
    public String name;
}
