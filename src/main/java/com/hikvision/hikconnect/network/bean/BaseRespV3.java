package com.hikvision.hikconnect.network.bean;

/**
 * Envelope of the V3 cloud API: meta.code 200 is success. httpCode is not sent by the server;
 * ApiCall copies the HTTP status onto it.
 */
public class BaseRespV3 implements ProguardFree {
    public Meta meta;
    public transient int httpCode;

    public static class Meta implements ProguardFree {
        public int code;
        public String message;
    }
}
