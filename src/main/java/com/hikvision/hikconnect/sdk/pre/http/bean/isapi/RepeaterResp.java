/*
 * Response bean that extends BaseResponseStatusResp with a list of wrappers, each holding one
 * repeater's id and name.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

import java.util.List;

/**
 * A panel's repeaters.
 */
public class RepeaterResp extends com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp {
    public List<ConfigRepeaterInfo> list;

    public static class ConfigRepeaterInfo {
        public RepeaterInfo Repeater;
    }

    public static class RepeaterInfo {
        public Integer id;
        public String name;
    }
}
