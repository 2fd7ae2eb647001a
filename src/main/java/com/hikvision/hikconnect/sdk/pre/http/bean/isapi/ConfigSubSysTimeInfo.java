package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * A subsystem's time settings, as read and written; copy() gives an independent copy to edit.
 */
public class ConfigSubSysTimeInfo {
    public SubSysTime SubSysTime;

    public ConfigSubSysTimeInfo copy() {
        ConfigSubSysTimeInfo copy = new ConfigSubSysTimeInfo();
        if (SubSysTime != null) {
            copy.SubSysTime = new SubSysTime();
            copy.SubSysTime.id = SubSysTime.id;
            copy.SubSysTime.lateWarning = SubSysTime.lateWarning;
        }
        return copy;
    }

    public static class SubSysTime {
        public Integer id;
        public String lateWarning;
    }
}
