package com.hikvision.hikconnect.axiom2.http.bean;

/**
 * A capability range, both ends included.
 */
public class RangeResp {
    public Integer min;
    public Integer max;
}
