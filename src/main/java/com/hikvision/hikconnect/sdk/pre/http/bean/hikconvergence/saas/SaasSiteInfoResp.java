/*
 * Response bean nesting Data, which holds the site's own device list and a Shared wrapper around
 * the shared list.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS;

import java.util.List;

/**
 * A site with its own and its shared devices.
 */
public class SaasSiteInfoResp extends BaseRespSaaS {
    public Data data;

    public static class Data {
        public List<Device> devices;
        public Shared shared;
    }

    public static class Shared {
        public List<Device> devices;
    }

    /**
     * The same record type serves both lists.
     */
    public static class Device {
        public String deviceSerial;
        public String deviceName;
    }
}
