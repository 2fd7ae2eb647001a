package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * What a panel's cards support.
 */
public class CardCapResp {
    public Object CardCap;
}
