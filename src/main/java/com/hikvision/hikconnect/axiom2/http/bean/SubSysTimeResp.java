package com.hikvision.hikconnect.axiom2.http.bean;

import java.util.List;

/**
 * The areas' arming times (made-up shape): for each area, whether and when it arms and disarms by itself, on the
 * days of the week given (1 Monday … 7 Sunday).
 */
public class SubSysTimeResp extends BaseResponseStatusResp {
    public List<SubSysTimeItem> list;

    public static class SubSysTimeItem {
        public SubSysTime SubSysTime;
    }

    public static class SubSysTime {
        public Integer id;
        public Boolean autoArmEnabled;
        public String autoArmTime;
        public Boolean autoDisarmEnabled;
        public String autoDisarmTime;
        public List<Integer> dayOfWeek;
    }
}
