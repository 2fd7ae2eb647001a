package com.hikvision.hikconnect.devicesetting.relay.datasource.bean;

import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputListResp;

import java.util.List;

/**
 * A device's answer to an output search: its relay outputs, each with name, state and duration.
 */
public class OutputSearchResp {
    public OutputSearch OutputSearch;

    public static class OutputSearch {
        public List<OutputListResp> OutputList;
    }
}
