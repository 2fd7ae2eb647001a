/*
 * Carries a Wi-Fi on/off week schedule as one nested SwitchWeekPlanCfg bean that holds the enable
 * flag, the week, and the begin and end times; toString prints those four values on one line.
 */
package com.hikvision.hikconnect.hikrouter.entity;

public class WifiTimeSwitchCfg {

    public SwitchWeekPlanCfgBean SwitchWeekPlanCfg;

    @Override
    public String toString() {
        return "WifiTimeSwitchCfg :{" + "enable= " + SwitchWeekPlanCfg.enable + "beginTime= " + SwitchWeekPlanCfg.beginTime + "endTime= "+ SwitchWeekPlanCfg.endTime + "week= " + SwitchWeekPlanCfg.week  +  "}\n";
    }

    public static class SwitchWeekPlanCfgBean {
        public boolean enable;
        public String week;
        public String beginTime;
        public String endTime;
    }
}
