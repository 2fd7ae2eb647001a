package com.hikvision.hikconnect.axiom2.http.bean;

/**
 * The state of one subsystem: arming is disarm, stay, away or vacation.
 */
public class SubSysStatusResp {
    public Integer id;
    public String arming;
    public Boolean alarm;
    public Integer delayTime;
    public Boolean enabled;
    public String name;

    public String getArming() {
        return arming;
    }
}
