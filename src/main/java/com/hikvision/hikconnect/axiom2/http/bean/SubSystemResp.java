package com.hikvision.hikconnect.axiom2.http.bean;

import java.util.List;

/**
 * The answer to the subsystem status query.
 */
public class SubSystemResp extends BaseResponseStatusResp {
    public List<SubSysResp> SubSysList;
}
