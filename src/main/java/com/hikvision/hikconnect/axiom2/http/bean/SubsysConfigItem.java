/*
 * One subsystem's settings, wrapped under the SubSys key as each entry of SubsysConfigResp's list.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One subsystem's configuration.
 */
public class SubsysConfigItem {
    @SerializedName("SubSys")
    public SubsysConfigInfo subSys;

    /**
     * Any field the panel leaves out stays null.
     */
    public static class SubsysConfigInfo {
        public Integer id;
        public String name;
        public Boolean enabled;
        public Integer enterDelay;
        public Integer exitDelay;
        public List<Integer> linkageZoneList;
    }
}
