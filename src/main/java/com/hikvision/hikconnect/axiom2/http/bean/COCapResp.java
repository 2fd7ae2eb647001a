package com.hikvision.hikconnect.axiom2.http.bean;

/**
 * The capability of the panel's carbon monoxide detectors: {"COCap": {...}}.
 */
public class COCapResp implements IsapiData {
    private COCap COCap;

    public COCap getCOCap() {
        return COCap;
    }
}
