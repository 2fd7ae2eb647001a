package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

import com.hikvision.hikconnect.axiom2.http.bean.RangeResp;

/**
 * What an older panel's keypads take: the range of their ids and of the areas a keypad may join.
 */
public class KeypadCapabilityResp {
    public KeypadCap KeypadCap;

    public static class KeypadCap {
        private RangeResp id;
        private RangeResp subSystemNo;

        public RangeResp getId() {
            return id;
        }

        public RangeResp getSubSystemNo() {
            return subSystemNo;
        }
    }
}
