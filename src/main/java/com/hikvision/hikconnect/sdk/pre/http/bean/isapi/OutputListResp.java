package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * One entry of a list of alarm outputs.
 */
public class OutputListResp {
    public OutputResp Output;
}
