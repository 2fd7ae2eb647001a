package com.hikvision.hikconnect.axiom2.http.bean;

/**
 * One carbon monoxide detector's settings: {"COItem": {...}}.
 */
public class COItemResp {
    private COItem COItem;

    public COItem getCOItem() {
        return COItem;
    }
}
