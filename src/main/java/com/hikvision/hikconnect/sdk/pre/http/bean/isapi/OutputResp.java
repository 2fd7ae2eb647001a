package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.OutputStatus;

/**
 * One alarm output (relay): its name, state and how long it stays on.
 */
public class OutputResp {
    public int id;
    public String name;
    public OutputStatus status;
    public int duration;
    public boolean durationConstOutputEnable;
}
