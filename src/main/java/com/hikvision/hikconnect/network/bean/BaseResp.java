package com.hikvision.hikconnect.network.bean;

/**
 * Envelope of the older (V2) cloud API: resultCode 0 is success, anything else is an error whose
 * text is resultDes.
 */
public class BaseResp implements ProguardFree {
    public int resultCode;
    public String resultDes;
}
