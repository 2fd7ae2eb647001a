package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

import java.util.List;

/**
 * A panel's output modules.
 */
public class OutputModuleResp {
    public List<ConfigOutputModuleInfo> list;
}
