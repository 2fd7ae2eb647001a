package com.hikvision.hikconnect.axiom2.http.bean;

/**
 * A capability range of decimal values, both ends included.
 */
public class RangeFloatResp {
    public Float min;
    public Float max;
}
