/*
 * The last USSD query's status and the panel's reply text, read from the USSDInfo key. The getters
 * return the public fields unchanged.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The state and answer of the last USSD query.
 */
public class USSDResp extends BaseResponseStatusResp {
    @SerializedName("USSDInfo")
    public USSDInfo ussdInfo;

    public USSDInfo getUssdInfo() {
        return ussdInfo;
    }

    /**
     * Either field is null when the panel leaves it out.
     */
    public static class USSDInfo {
        public String status;
        public String remainder;

        public String getStatus() {
            return status;
        }

        public String getRemainder() {
            return remainder;
        }
    }
}
