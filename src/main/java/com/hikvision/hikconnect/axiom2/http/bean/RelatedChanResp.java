package com.hikvision.hikconnect.axiom2.http.bean;

/**
 * A linked camera: its device serial, channel and who added the link (host or app).
 */
public class RelatedChanResp implements java.io.Serializable {
    public Integer relatedChan;
    public String cameraSeq;
    public String relator;
}
