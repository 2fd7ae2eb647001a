/*
 * Response bean holding a list of items, each wrapping one Battery with its percent.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

import java.util.List;

/**
 * A panel's batteries and their charge.
 */
public class BatteryStatusResp {
    public List<BatteryItem> BatteryList;

    public static class BatteryItem {
        public Battery Battery;
    }

    public static class Battery {
        public int percent;
    }
}
