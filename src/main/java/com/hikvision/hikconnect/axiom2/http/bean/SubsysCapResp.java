/*
 * The ranges a subsystem's id and name may take, read from the panel's SubSysCap key.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Subsystem capabilities.
 */
public class SubsysCapResp extends BaseResponseStatusResp implements IsapiData {
    @SerializedName("SubSysCap")
    public SubSysCap subSysCap;

    public static class SubSysCap {
        public RangeResp id;
        public RangeResp name;
    }
}
