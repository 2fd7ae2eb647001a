package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * Names one subsystem in a request; preventFaultArm refuses to arm while a fault is present.
 */
public class SubSysInfo {
    public Integer id;
    public Boolean preventFaultArm;
}
