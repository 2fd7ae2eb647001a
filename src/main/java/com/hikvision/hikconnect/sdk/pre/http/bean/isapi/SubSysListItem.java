package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * One entry of a subsystem list.
 */
public class SubSysListItem {
    public SubSysInfo SubSys;
}
