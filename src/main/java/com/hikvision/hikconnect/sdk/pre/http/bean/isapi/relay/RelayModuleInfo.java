package com.hikvision.hikconnect.sdk.pre.http.bean.isapi.relay;

import java.util.List;

/**
 * A relay module and the time plans that switch its relay.
 */
public class RelayModuleInfo {
    public List<TimeTemplate> TimeTemplateList;

    public static class TimeTemplate {
        public Integer timeTemplateID;
        public Boolean enabled;
        public String relayOperation;
        public String startTime;
        public String endTime;
    }
}
