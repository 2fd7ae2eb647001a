package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A USSD command for the panel's SIM card, such as a balance query.
 */
public class USSDCfgReq {
    @SerializedName("USSDCfg")
    public USSDCfgCommand ussdCfg;

    public static class USSDCfgCommand {
        public String command;
        public String mode;
    }
}
