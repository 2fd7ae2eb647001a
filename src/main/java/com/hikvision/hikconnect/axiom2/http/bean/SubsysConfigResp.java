package com.hikvision.hikconnect.axiom2.http.bean;

import java.util.List;

/**
 * The configuration of every subsystem.
 */
public class SubsysConfigResp extends BaseResponseStatusResp {
    public List<SubsysConfigItem> List;
}
