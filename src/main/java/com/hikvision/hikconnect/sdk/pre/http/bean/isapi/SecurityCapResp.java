package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * A panel's security capabilities: the iteration count of its password key derivation and the
 * allowed keypad password lengths.
 */
public class SecurityCapResp {
    public Integer keyIterateNum;
    public Range keypadPassword;

    public static class Range {
        public Integer min;
        public Integer max;
    }
}
