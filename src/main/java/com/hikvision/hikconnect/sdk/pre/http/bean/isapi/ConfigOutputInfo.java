package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * Body of a relay output's settings.
 */
public class ConfigOutputInfo {
    public OutputInfo Output;
}
