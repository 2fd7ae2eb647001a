package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * A panel's system management settings.
 */
public class SystemManageInfo {
    public Manage manage;

    public static class Manage {
    }
}
