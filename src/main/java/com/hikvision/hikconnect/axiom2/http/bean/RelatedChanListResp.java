package com.hikvision.hikconnect.axiom2.http.bean;

/**
 * One camera linked to a zone.
 */
public class RelatedChanListResp implements java.io.Serializable {
    public RelatedChanResp RelatedChan;
}
