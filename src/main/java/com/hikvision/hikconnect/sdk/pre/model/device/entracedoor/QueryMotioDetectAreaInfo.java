package com.hikvision.hikconnect.sdk.pre.model.device.entracedoor;

import com.hikvision.hikconnect.network.bean.ProguardFree;

/**
 * A camera's motion detection grid: width x height cells, area Base64 (one byte per cell, or one
 * 32-bit row mask per row, depending on the device's protocol).
 */
public class QueryMotioDetectAreaInfo implements ProguardFree {
    public int width;
    public int height;
    public String area;
}
