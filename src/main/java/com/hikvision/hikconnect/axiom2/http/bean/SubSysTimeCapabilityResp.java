package com.hikvision.hikconnect.axiom2.http.bean;

/** What the areas' arming times take: the days of the week the panel offers. */
public class SubSysTimeCapabilityResp extends BaseResponseStatusResp {
    public SubSysTimeCap SubSysTimeCap;

    public static class SubSysTimeCap {
        public WeekCfg WeekCfg;
    }

    public static class WeekCfg {
        public OptionNumberListResp dayOfWeek;
    }
}
