package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * The id range of a panel's output modules.
 */
public class OutputModuleCapResp {
    public Range id;

    public static class Range {
        public Integer min;
        public Integer max;
    }
}
