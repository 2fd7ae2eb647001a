package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The panel's USSD capabilities: how long a command may be.
 */
public class USSDCapResp extends BaseResponseStatusResp {
    @SerializedName("USSDCap")
    public USSDCap ussdCap;

    public static class USSDCap {
        public RangeResp command;
    }
}
