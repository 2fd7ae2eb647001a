/*
 * One entry of SubSystemResp's SubSysList, holding the subsystem's state under the SubSys key.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

public class SubSysResp {
    public SubSysStatusResp SubSys;
}
