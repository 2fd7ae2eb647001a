package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * One output module, as read and written.
 */
public class ConfigOutputModuleInfo {
    public OutputModuleInfo OutputModule;
}
